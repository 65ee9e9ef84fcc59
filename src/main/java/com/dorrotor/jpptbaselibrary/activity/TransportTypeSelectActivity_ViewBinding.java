/*
 * Binds the activity's toolbar and its two RecyclerViews by looking them up by id in the given
 * root view. Each lookup is a required one, so a missing view or a view of the wrong type makes
 * binding fail. unbind() nulls those three fields and may run only once per binding.
 */
package com.dorrotor.jpptbaselibrary.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;

public class TransportTypeSelectActivity_ViewBinding implements Unbinder {
  public TransportTypeSelectActivity target;

  @UiThread
  public TransportTypeSelectActivity_ViewBinding(TransportTypeSelectActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", HLCommonToolbar.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportTypeSelectActivity target = this.target;
    // A second call fails, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvLeft = null;
    target.rvRight = null;
  }
}
