/*
 * Butter Knife binding that finds the activity's recycler view, countdown and money texts, edit
 * icon and pay-count text, and sends debounced clicks on the edit icon and the submit button to
 * onViewClicked. tvSubmit is type-checked but not stored on the activity, which has no such field.
 * Its view is kept here only so that unbind can clear its listener. unbind sets the five fields
 * and both listeners to null and throws if it is called twice.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class SettlementCashierActivity_ViewBinding implements Unbinder {
  public SettlementCashierActivity target;

  public View ivEditView;

  public View tvSubmitView;

  @UiThread
  public SettlementCashierActivity_ViewBinding(final SettlementCashierActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // Both clickable views go through findRequiredView because the view itself is needed for
    // attaching the listener, not only for the field.
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    // The cast result is thrown away, but the call still fails right away if tvSubmit is not a
    // TextView.
    Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    SettlementCashierActivity target = this.target;
    // target is cleared before the views, so a repeated unbind throws instead of working on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCountDown = null;
    target.tvMoney = null;
    target.ivEdit = null;
    target.tvPayNum = null;

    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
