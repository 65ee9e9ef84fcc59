/*
 * Looks up the pager and the tab layout by id and assigns them to the main tab activity's fields,
 * and checks that a divider view exists without storing it; unbind nulls both fields and throws if
 * it is called twice.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.R;

public class HLBaseTabActivity_ViewBinding implements Unbinder {
  public HLBaseTabActivity bindingTarget;

  @UiThread
  public HLBaseTabActivity_ViewBinding(HLBaseTabActivity target, View source) {
    this.bindingTarget = target;

    target.hlBaseTabVP = Utils.findRequiredViewAsType(source, R.id.hlBaseTabVP, "field 'hlBaseTabVP'", ViewPager2.class);
    // Only confirms that the divider is present, so a layout without it fails at bind time.
    Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.mainTabLayout, "field 'mainTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLBaseTabActivity target = bindingTarget;
    // Clearing bindingTarget first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bindingTarget = null;

    target.hlBaseTabVP = null;
    target.mainTabLayout = null;
  }
}
