/*
 * Binds the splash countdown text to its activity and makes a tap on it skip the wait.
 */
package com.dorrotor.jppt.ship.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jppt.ship.R;

public class ShipSplashActivity_ViewBinding implements Unbinder {
  public ShipSplashActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  public View countDownView;

  @UiThread
  public ShipSplashActivity_ViewBinding(ShipSplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCountDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    countDownView = view;
    // Clearing rxDisposable first disposes the interval timer, along with any other subscription
    // it holds, so no tick runs after the tap; the navigated flag also blocks a second navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Skip the countdown and leave the splash screen at once
        target.rxDisposable.clear();
        target.navigateNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;

    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
