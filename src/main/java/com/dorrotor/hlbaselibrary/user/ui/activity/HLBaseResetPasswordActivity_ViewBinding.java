/*
 * Connects the views of the reused register layout to the fields of HLBaseResetPasswordActivity
 * and sends clicks on tvSubmit and tvCode to its onViewClicked. Each lookup fails at once if the
 * id is missing or the view has the wrong type. The two clickable views are kept so unbind can
 * remove their listeners. unbind nulls every reference it set and throws if called a second time.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

public class HLBaseResetPasswordActivity_ViewBinding implements Unbinder {
    public HLBaseResetPasswordActivity target;
    public View tvSubmitView;
    public View tvCodeView;

    @UiThread
    public HLBaseResetPasswordActivity_ViewBinding(final HLBaseResetPasswordActivity target, View view) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Unlike the register binding, tvSubmit is also a field here because initView changes its
        // text, so it is found once, cast, and given a listener.
        View tvSubmit = Utils.findRequiredView(view, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(tvSubmit, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        this.tvSubmitView = tvSubmit;
        // The debouncing listener drops a second tap that arrives before the first is handled,
        // which prevents a duplicate forgotPassword request.
        tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPhone = Utils.findRequiredViewAsType(view, R.id.edPhone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(view, R.id.edCode, "field 'edCode'", EditText.class);
        target.edPassWord = Utils.findRequiredViewAsType(view, R.id.edPassWord, "field 'edPassWord'", EditText.class);
        target.edMakeSurePassword = Utils.findRequiredViewAsType(view, R.id.edMakeSurePassword, "field 'edMakeSurePassword'", EditText.class);
        // tvCode is cast to CountdownTextView because the activity calls startCountdown and
        // stopCountdown on it; any other view type fails here.
        View tvCode = Utils.findRequiredView(view, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(tvCode, R.id.tvCode, "field 'tvCode'", CountdownTextView.class);
        this.tvCodeView = tvCode;
        tvCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HLBaseResetPasswordActivity target = this.target;
        if (target != null) {
            // Nulling target first means any later unbind call takes the else branch and throws.
            this.target = null;
            target.tvTitle = null;
            target.tvSubmit = null;
            target.edPhone = null;
            target.edCode = null;
            target.edPassWord = null;
            target.edMakeSurePassword = null;
            target.tvCode = null;
            // Listeners are removed before the views are dropped so the views no longer reference
            // the activity through the click callback.
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
            this.tvCodeView.setOnClickListener(null);
            this.tvCodeView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
