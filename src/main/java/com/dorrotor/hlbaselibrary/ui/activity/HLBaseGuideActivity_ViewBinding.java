/*
 * Looks up the guide screen's indicator, button and pager by id and assigns them to the activity's
 * fields, failing if any is missing or has the wrong type; unbind nulls them and throws if it is
 * called a second time.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CircleIndicator;

public class HLBaseGuideActivity_ViewBinding implements Unbinder {
  public HLBaseGuideActivity bindingTarget;

  @UiThread
  public HLBaseGuideActivity_ViewBinding(HLBaseGuideActivity target, View source) {
    this.bindingTarget = target;

    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.btMain = Utils.findRequiredViewAsType(source, R.id.btMain, "field 'btMain'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLBaseGuideActivity target = bindingTarget;
    // Clearing bindingTarget first makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bindingTarget = null;

    target.circleIndicator = null;
    target.btMain = null;
    target.viewPager = null;
  }
}
