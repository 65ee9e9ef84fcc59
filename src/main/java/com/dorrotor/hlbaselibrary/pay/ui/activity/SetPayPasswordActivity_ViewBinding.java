/*
 * Butter Knife binding that assigns the activity's pager field from the source view and throws if
 * the view is missing or is not a NoScrollViewPager. unbind sets both the field and the stored
 * target to null, so a second call throws IllegalStateException.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.NoScrollViewPager;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  public SetPayPasswordActivity target;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.ev_id_viewpager, "field 'mViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
  }
}
