package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;

public class AddBillingInfoActivity_ViewBinding implements Unbinder {

    public AddBillingInfoActivity target;

    @UiThread
    public AddBillingInfoActivity_ViewBinding(AddBillingInfoActivity target, View source) {
        this.target = target;

        // Each bound view is looked up by id. The description string names the field being bound.
        target.tvTitle = c_2.d(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvBillingInfo = c_2.d(source, R.id.rvBillingInfo, "field 'rvBillingInfo'", RecyclerView.class);
        target.cvDraweeName = c_2.d(source, R.id.cvDraweeName, "field 'cvDraweeName'", CommonInputView.class);
        target.cvNumber = c_2.d(source, R.id.cvNumber, "field 'cvNumber'", CommonInputView.class);
        target.cvAccountBankCard = c_2.d(source, R.id.cvAccountBankCard, "field 'cvAccountBankCard'", CommonInputView.class);
        target.cvAccountNumber = c_2.d(source, R.id.cvAccountNumber, "field 'cvAccountNumber'", CommonInputView.class);
        target.cvPhone = c_2.d(source, R.id.cvPhone, "field 'cvPhone'", CommonInputView.class);
        target.cvAddress = c_2.d(source, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
        LinearLayout llBusinessLicenseInfo = c_2.d(source, R.id.llBusinessLicenseInfo, "field 'llBusinessLicenseInfo'", LinearLayout.class);
        LinearLayout llBankCard = c_2.d(source, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
        View tvSubmit = c_2.c(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        TextView submitText = c_2.a(tvSubmit, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        // The submit click goes to onViewClicked, which checks the id again before acting.
        submitView = tvSubmit;tvSubmit.setOnClickListener(new b_2() {
            @Override 
            public void a(View v) {
                target.onViewClicked(v);
            }

        });
 
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
        AddBillingInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvBillingInfo = null;
        target.cvDraweeName = null;
        target.cvNumber = null;
        target.cvAccountBankCard = null;
        target.cvAccountNumber = null;
        target.cvPhone = null;
        target.cvAddress = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
 
    }

    public View submitView;
}
