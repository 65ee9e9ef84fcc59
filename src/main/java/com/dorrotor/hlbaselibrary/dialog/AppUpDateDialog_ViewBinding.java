/*
 * Connects AppUpDateDialog to its inflated layout. The constructor finds each required view by id,
 * stores it in the dialog's fields, and routes clicks on the update and skip views to
 * onViewClicked. ButterKnife.bind in the dialog returns this object, and the dialog's
 * onDestroyView calls unbind, which clears those fields and listeners so the dialog no longer
 * holds the view tree.
 */
package com.dorrotor.hlbaselibrary.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class AppUpDateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  public AppUpDateDialog target;

  /**
   * Kept so unbind can detach the click listener installed on this view.
   */
  public View updateClickView;
  public View notUpdatingClickView;

  @UiThread public AppUpDateDialog_ViewBinding(AppUpDateDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, so layout changes
    // fail at bind time rather than later.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tvUpdateContent, "field 'tvUpdateContent'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    updateClickView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotUpdating, "field 'tvNotUpdating' and method 'onViewClicked'");
    target.tvNotUpdating = Utils.castView(view, R.id.tvNotUpdating, "field 'tvNotUpdating'", TextView.class);
    notUpdatingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    RelativeLayout parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    AppUpDateDialog target = this.target;
    if (target == null) {
      // A second unbind fails loudly instead of silently clearing a dialog that was already
      // released.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvVersion = null;
    target.tvUpdateContent = null;
    target.tvSize = null;
    target.mProgressBar = null;
    target.tvPercent = null;
    target.tvUpdate = null;
    target.tvNotUpdating = null;

    updateClickView.setOnClickListener(null);
    updateClickView = null;
    notUpdatingClickView.setOnClickListener(null);
    notUpdatingClickView = null;

  }
}
