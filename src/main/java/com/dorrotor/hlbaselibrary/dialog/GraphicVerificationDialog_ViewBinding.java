/*
 * Binds GraphicVerificationDialog to its layout. The constructor looks up the two image views and
 * the seek bar into the dialog's fields and routes clicks on the close and refresh icons to
 * onViewClicked. Only the click views are kept here; unbind clears the dialog's fields, removes
 * the two listeners and refuses a second call.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class GraphicVerificationDialog_ViewBinding implements Unbinder {
  public GraphicVerificationDialog target;

  public View ivCloseClickView;
  public View ivRefreshClickView;

  @UiThread public GraphicVerificationDialog_ViewBinding(GraphicVerificationDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another type, so layout mismatches
    // surface at bind time.
    target.swipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'swipeCaptchaView'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    ImageView ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClicked'");
    ImageView ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    GraphicVerificationDialog target = this.target;
    if (target == null) {
      // A second unbind fails instead of clearing a binding that was already released.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeCaptchaView = null;
    target.shadow = null;
    target.mSeekBar = null;

    // Removing the listeners drops the references back to the dialog that the anonymous click
    // handlers hold.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    ivRefreshClickView.setOnClickListener(null);
    ivRefreshClickView = null;

  }
}
