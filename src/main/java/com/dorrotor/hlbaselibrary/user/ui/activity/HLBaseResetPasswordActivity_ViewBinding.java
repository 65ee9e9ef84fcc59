package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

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
        target.tvTitle = c_2.d(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View tvSubmit = c_2.c(view, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = c_2.a(tvSubmit, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        this.tvSubmitView = tvSubmit;
        tvSubmit.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPhone = c_2.d(view, R.id.edPhone, "field 'edPhone'", EditText.class);
        target.edCode = c_2.d(view, R.id.edCode, "field 'edCode'", EditText.class);
        target.edPassWord = c_2.d(view, R.id.edPassWord, "field 'edPassWord'", EditText.class);
        target.edMakeSurePassword = c_2.d(view, R.id.edMakeSurePassword, "field 'edMakeSurePassword'", EditText.class);
        View tvCode = c_2.c(view, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = c_2.a(tvCode, R.id.tvCode, "field 'tvCode'", CountdownTextView.class);
        this.tvCodeView = tvCode;
        tvCode.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HLBaseResetPasswordActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.tvSubmit = null;
            target.edPhone = null;
            target.edCode = null;
            target.edPassWord = null;
            target.edMakeSurePassword = null;
            target.tvCode = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
            this.tvCodeView.setOnClickListener(null);
            this.tvCodeView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
