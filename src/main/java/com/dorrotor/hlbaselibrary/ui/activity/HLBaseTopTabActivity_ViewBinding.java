/*
 * Connects the tab screen's views to its fields and releases them again. The constructor looks
 * each view up by id in source, and unbind clears the same three fields. The toolbar lookup is
 * optional, so a layout without it leaves titleBar null. A missing tab layout or pager makes the
 * required lookup throw.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class HLBaseTopTabActivity_ViewBinding implements Unbinder {
  public HLBaseTopTabActivity target;

  @UiThread
  public HLBaseTopTabActivity_ViewBinding(HLBaseTopTabActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findOptionalViewAsType(source, R.id.titleBar, "field 'titleBar'", HLCommonToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLBaseTopTabActivity target = this.target;
    // unbind may run only once: the target is cleared on the first call, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
