/*
 * Binds the billing detail screen's views into fields of a BillingInfoDetailActivity, and later
 * releases them. The constructor looks up each required view in the source view by id and assigns
 * it to the target. unbind nulls those same fields so the activity no longer holds the views.
 * unbind must follow the constructor and can succeed only once per binding.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;

public class BillingInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public BillingInfoDetailActivity target;

  @UiThread
  public BillingInfoDetailActivity_ViewBinding(BillingInfoDetailActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view has another type. The quoted description
    // names the field in that error, so a layout mismatch fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvBillingInfo = Utils.findRequiredViewAsType(source, R.id.rvBillingInfo, "field 'rvBillingInfo'", RecyclerView.class);
    target.cvDraweeName = Utils.findRequiredViewAsType(source, R.id.cvDraweeName, "field 'cvDraweeName'", CommonInputView.class);
    target.cvNumber = Utils.findRequiredViewAsType(source, R.id.cvNumber, "field 'cvNumber'", CommonInputView.class);
    target.cvAccountBankCard = Utils.findRequiredViewAsType(source, R.id.cvAccountBankCard, "field 'cvAccountBankCard'", CommonInputView.class);
    target.cvAccountNumber = Utils.findRequiredViewAsType(source, R.id.cvAccountNumber, "field 'cvAccountNumber'", CommonInputView.class);
    target.cvPhone = Utils.findRequiredViewAsType(source, R.id.cvPhone, "field 'cvPhone'", CommonInputView.class);
    target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
    // Looked up only so that a missing view fails the binding; the results are not kept.
    LinearLayout llBusinessLicenseInfo = Utils.findRequiredViewAsType(source, R.id.llBusinessLicenseInfo, "field 'llBusinessLicenseInfo'", LinearLayout.class);
    LinearLayout llBankCard = Utils.findRequiredViewAsType(source, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingInfoDetailActivity target = this.target;
    // A repeated call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight stored fields are cleared, because the two layouts were never assigned to the
    // activity.
    target.tvTitle = null;
    target.rvBillingInfo = null;
    target.cvDraweeName = null;
    target.cvNumber = null;
    target.cvAccountBankCard = null;
    target.cvAccountNumber = null;
    target.cvPhone = null;
    target.cvAddress = null;
  }
}
