/*
 * Binds the dialog's views from an inflated layout. Five views are found and stored in the
 * dialog's fields. The sure, dateFrom and dateTo views get debounced click listeners, and each
 * forwards to the dialog's one onClick. This binding keeps those three views only so unbind can
 * detach their listeners. Build it on the UI thread once the layout exists, and call unbind only
 * once, because a second call throws IllegalStateException.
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

public class JpptSourceCreateRequireDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here means the bindings were
   * already released.
   */
  public JpptSourceCreateRequireDialog target;

  public View sureView;

  public View dateFromView;

  public View dateToView;

  @UiThread
  public JpptSourceCreateRequireDialog_ViewBinding(JpptSourceCreateRequireDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view is not of the given class, so
    // a layout mismatch fails at bind time, not at first use.
    target.carTypeRecycler = Utils.findRequiredViewAsType(source, R.id.carTypeRecycler, "field 'carTypeRecycler'", RecyclerView.class);
    target.carLengthTip = Utils.findRequiredViewAsType(source, R.id.carLengthTip, "field 'carLengthTip'", TextView.class);
    target.carLengthRecycler = Utils.findRequiredViewAsType(source, R.id.carLengthRecycler, "field 'carLengthRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    // The dialog keeps no field for this view; only its type is checked
    Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores a repeat tap until the previous click has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateFrom, "field 'dateFrom' and method 'onClick'");
    target.dateFrom = Utils.castView(view, R.id.dateFrom, "field 'dateFrom'", TextView.class);
    dateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateTo, "field 'dateTo' and method 'onClick'");
    target.dateTo = Utils.castView(view, R.id.dateTo, "field 'dateTo'", TextView.class);
    dateToView = view;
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
    JpptSourceCreateRequireDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call is reported as already cleared.
    this.target = null;

    target.carTypeRecycler = null;
    target.carLengthTip = null;
    target.carLengthRecycler = null;
    target.dateFrom = null;
    target.dateTo = null;

    // Removing listeners drops the anonymous classes that capture the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
    dateFromView.setOnClickListener(null);
    dateFromView = null;
    dateToView.setOnClickListener(null);
    dateToView = null;
  }
}
