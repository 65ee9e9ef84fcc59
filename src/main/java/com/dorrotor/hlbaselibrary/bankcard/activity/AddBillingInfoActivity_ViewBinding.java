/*
 * Binds AddBillingInfoActivity's views to its fields and its submit button to onViewClicked, and
 * removes that binding on unbind. Every lookup is required, so the constructor needs the inflated
 * layout to contain each id. unbind may be called only once.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;

public class AddBillingInfoActivity_ViewBinding implements Unbinder {

    /**
     * Held so that unbind can clear the activity's fields. It is null after unbind, which is how a
     * second unbind is detected.
     */
    public AddBillingInfoActivity target;

    @UiThread
    public AddBillingInfoActivity_ViewBinding(AddBillingInfoActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvBillingInfo = Utils.findRequiredViewAsType(source, R.id.rvBillingInfo, "field 'rvBillingInfo'", RecyclerView.class);
        target.cvDraweeName = Utils.findRequiredViewAsType(source, R.id.cvDraweeName, "field 'cvDraweeName'", CommonInputView.class);
        target.cvNumber = Utils.findRequiredViewAsType(source, R.id.cvNumber, "field 'cvNumber'", CommonInputView.class);
        target.cvAccountBankCard = Utils.findRequiredViewAsType(source, R.id.cvAccountBankCard, "field 'cvAccountBankCard'", CommonInputView.class);
        target.cvAccountNumber = Utils.findRequiredViewAsType(source, R.id.cvAccountNumber, "field 'cvAccountNumber'", CommonInputView.class);
        target.cvPhone = Utils.findRequiredViewAsType(source, R.id.cvPhone, "field 'cvPhone'", CommonInputView.class);
        target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
        // These views are looked up but not stored. The lookups still require the ids to exist in
        // the layout, because findRequiredView* throws when a view is missing or has the wrong
        // type.
        LinearLayout llBusinessLicenseInfo = Utils.findRequiredViewAsType(source, R.id.llBusinessLicenseInfo, "field 'llBusinessLicenseInfo'", LinearLayout.class);
        LinearLayout llBankCard = Utils.findRequiredViewAsType(source, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
        View tvSubmit = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        TextView submitText = Utils.castView(tvSubmit, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        // submitView keeps the button so that unbind can detach its listener.
        // DebouncingOnClickListener drops a click that arrives before the previous one is handled,
        // so a quick double tap calls onViewClicked once.
        submitView = tvSubmit;tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
 
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBillingInfoActivity target = this.target;
        // Nulling target right after this check makes any repeated unbind throw instead of running
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.rvBillingInfo = null;
        target.cvDraweeName = null;
        target.cvNumber = null;
        target.cvAccountBankCard = null;
        target.cvAccountNumber = null;
        target.cvPhone = null;
        target.cvAddress = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
 
    }

    public View submitView;
}
