/*
 * Adds the billing list's toolbar and submit button to the base list binding. The superclass binds
 * its own views first. This constructor then stores the toolbar and the submit view, and makes a
 * submit tap open AddBillingInfoActivity. unbind clears these fields and the listener before
 * handing off to the superclass.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class BillingInfoListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
  /**
   * Kept apart from the superclass's target. A null value marks this binding as already cleared.
   */
  public BillingInfoListActivity target3;

  public View tvSubmitView;

  @UiThread
  public BillingInfoListActivity_ViewBinding(BillingInfoListActivity target3, View source) {
    super(target3, source);
    this.target3 = target3;

    target3.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target3.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the add screen directly, without going through a method on the activity.
        ActivityUtils.startActivity(AddBillingInfoActivity.class);
      }
    });
  }

  @Override
  public void unbind() {
    BillingInfoListActivity target = target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target3 = null;

    target.toolbar = null;
    target.tvSubmit = null;

    // The listener is removed before the reference is dropped, so the view stops pointing back at
    // this binding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
