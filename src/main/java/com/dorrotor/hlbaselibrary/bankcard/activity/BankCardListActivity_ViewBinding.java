/*
 * Adds the toolbar and the add button to the base list binding. A click on the add button opens
 * AddBankCardActivity for the list's current type. Base bindings are made first and released last.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class BankCardListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
    public BankCardListActivity target;

    @UiThread
    public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
        // super binds the inherited list views before this class binds its own.
        super(target, source);
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        View tvSubmit = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(tvSubmit, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = tvSubmit;tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View v) {
                // target.type is read at click time, so the add screen matches whether cards or
                // accounts are listed.
                AddBankCardActivity.startWithType(target.mContext, target.type);
            }
        });
 
    }

    @Override
    public void unbind() {
        BankCardListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.toolbar = null;
        target.tvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
 
        // Own fields are cleared before delegating, so the base unbind runs last.
        super.unbind();
    }

    public View submitView;
}
