/*
 * Looks up a PreviewActivity's toolbar and pager by id and stores them in its fields, failing at
 * once if either view is missing or has the wrong type. unbind clears both fields and may run only
 * once.
 */
package com.dorrotor.hlbaselibrary.preview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.preview.view.ViewPagerFixed;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // The one-argument form binds against the decor view of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity toTarget = target;
    // A second call to unbind throws instead of clearing the fields again.
    if (toTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    toTarget.toolbar = null;
    toTarget.mViewPager = null;
  }
}
