/*
 * Wires SettingActivity's layout to its field and tap handler. The pay-password row is both a
 * bound field and a tap source, while five other rows are only tap sources. Every tap goes through
 * a debouncing listener to onViewClicked, which branches on the view id. unbind clears the field
 * and detaches all six listeners, and a second call throws.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * Each field keeps one tappable view so that unbind can detach its listener.
   */
  public View view2163;

  public View view2159;

  public View view2165;

  public View view2065;

  public View view2129;

  public View view2690;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast in a separate step, because the same view serves as both
    // the field and the tap source. The quoted text names both uses for the error raised on a
    // missing id.
    view = Utils.findRequiredView(source, R.id.changePayPassword, "field 'changePayPassword' and method 'onViewClicked'");
    // castView fails if the found view is not a RelativeLayout.
    target.changePayPassword = Utils.castView(view, R.id.changePayPassword, "field 'changePayPassword'", RelativeLayout.class);
    view2163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'onViewClicked'");
    view2159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'onViewClicked'");
    view2165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutDevice, "method 'onViewClicked'");
    view2065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyForWithdrawal, "method 'onViewClicked'");
    view2129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSubmit is the row that opens the logout confirmation in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePayPassword = null;

    // Listeners are removed before the view references are dropped, so none of them keeps a
    // reference to the activity.
    view2163.setOnClickListener(null);
    view2163 = null;
    view2159.setOnClickListener(null);
    view2159 = null;
    view2165.setOnClickListener(null);
    view2165 = null;
    view2065.setOnClickListener(null);
    view2065 = null;
    view2129.setOnClickListener(null);
    view2129 = null;
    view2690.setOnClickListener(null);
    view2690 = null;
  }
}
