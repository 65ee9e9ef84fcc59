/*
 * Finds the title text view and the recycler view in the inflated layout and stores them in the
 * dialog's fields. unbind sets those fields back to null. It can run only once, because a second
 * call throws IllegalStateException.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;

public class RolesChooseDialog_ViewBinding implements Unbinder {
  public RolesChooseDialog target;

  @UiThread
  public RolesChooseDialog_ViewBinding(RolesChooseDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RolesChooseDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRecyclerView = null;
  }
}
