/*
 * Connects ClaimDialog's annotated fields to views in the inflated layout by resource id, and
 * sends taps on the confirm and cancel buttons to its onClick. Every lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails at bind time. unbind clears the fields and
 * detaches both click listeners, and it can run only once per binding.
 */
package com.dorrotor.jpptbaselibrary.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.jpptbaselibrary.R;

public class ClaimDialog_ViewBinding implements Unbinder {
  private ClaimDialog target;

  /**
   * The button views are kept so that unbind can remove their click listeners after the dialog's
   * fields are cleared.
   */
  private View viewSure;

  private View viewCancel;

  @UiThread
  public ClaimDialog_ViewBinding(ClaimDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing from the layout or has
    // the wrong view type.
    target.timeSelectorParent = Utils.findRequiredView(source, R.id.llTimeSelector, "field 'timeSelectorParent'");
    target.dateFrom = Utils.findRequiredViewAsType(source, R.id.dateFrom, "field 'dateFrom'", TextView.class);
    target.dateTo = Utils.findRequiredViewAsType(source, R.id.dateTo, "field 'dateTo'", TextView.class);
    target.tipTransport = Utils.findRequiredViewAsType(source, R.id.tipTransport, "field 'tipTransport'", TextView.class);
    target.transportRecycler = Utils.findRequiredViewAsType(source, R.id.transportRecycler, "field 'transportRecycler'", RecyclerView.class);
    target.carTypeRecycler = Utils.findRequiredViewAsType(source, R.id.carTypeRecycler, "field 'carTypeRecycler'", RecyclerView.class);
    target.carLengthTip = Utils.findRequiredViewAsType(source, R.id.carLengthTip, "field 'carLengthTip'", TextView.class);
    target.carLengthRecycler = Utils.findRequiredViewAsType(source, R.id.carLengthRecycler, "field 'carLengthRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    // Only checks the view's type; the confirm button is not stored on the dialog, only its click
    // is wired.
    Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives right after the first,
    // so one quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSelectorParent = null;
    target.dateFrom = null;
    target.dateTo = null;
    target.tipTransport = null;
    target.transportRecycler = null;
    target.carTypeRecycler = null;
    target.carLengthTip = null;
    target.carLengthRecycler = null;
    target.tip = null;

    // Removing the listeners drops the anonymous classes' references to the dialog after unbind.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
