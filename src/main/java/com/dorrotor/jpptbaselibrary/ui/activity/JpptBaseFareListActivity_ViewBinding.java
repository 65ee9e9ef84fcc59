/*
 * Extends the base list binding with the two total TextViews of the fare list screen. The
 * superclass constructor binds the inherited views first. unbind() clears this class's two fields
 * and then calls super.unbind(), and a second call throws because target is already null.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseFareListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
  public JpptBaseFareListActivity target;

  @UiThread
  public JpptBaseFareListActivity_ViewBinding(JpptBaseFareListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSettled = Utils.findRequiredViewAsType(source, R.id.tvSettled, "field 'tvSettled'", TextView.class);
    target.tvUnsettlement = Utils.findRequiredViewAsType(source, R.id.tvUnsettlement, "field 'tvUnsettlement'", TextView.class);
  }

  @Override
  public void unbind() {
    JpptBaseFareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettled = null;
    target.tvUnsettlement = null;

    super.unbind();
  }
}
