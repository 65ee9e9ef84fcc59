/*
 * Looks up the ad screen's skip label and image by id, assigns them to the activity's fields and
 * routes taps on both to the activity's onClick; unbind clears the fields and detaches the
 * listeners.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class HLBaseAdActivity_ViewBinding implements Unbinder {
  public HLBaseAdActivity bindingTarget;

  /**
   * Kept here so unbind can detach the listener after the activity's own field has been nulled.
   */
  public View countDownView;

  public View adImageView;

  @UiThread
  public HLBaseAdActivity_ViewBinding(HLBaseAdActivity target, View source) {
    this.bindingTarget = target;
    View viewTarget;

    // Fails at bind time if the layout lacks this id; the description string names the field and
    // method in the resulting message.
    viewTarget = Utils.findRequiredView(source, R.id.tvCountDown, "field 'tvCountDown' and method 'onClick'");
    target.tvCountDown = Utils.castView(viewTarget, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    countDownView = viewTarget;
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick, which tells
    // the two views apart by id.
    viewTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewTarget = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(viewTarget, R.id.ivAd, "field 'ivAd'", ImageView.class);
    adImageView = viewTarget;
    viewTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HLBaseAdActivity target = bindingTarget;
    // A second unbind throws; clearing bindingTarget first is what marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bindingTarget = null;

    target.tvCountDown = null;
    target.ivAd = null;

    countDownView.setOnClickListener(null);
    countDownView=null;

    adImageView.setOnClickListener(null);
    adImageView=null;
  }
}
