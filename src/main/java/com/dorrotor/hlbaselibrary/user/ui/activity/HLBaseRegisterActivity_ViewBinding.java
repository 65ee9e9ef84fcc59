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

public class HLBaseRegisterActivity_ViewBinding implements Unbinder {
    public HLBaseRegisterActivity target;
    public View tvCodeView;
    public View tvSubmitView;

    @UiThread
    public HLBaseRegisterActivity_ViewBinding(final HLBaseRegisterActivity target, View view) {
        this.target = target;
        target.registerLogin = c_2.d(view, R.id.registerLogin, "field 'registerLogin'", TextView.class);
        target.registerContract = c_2.d(view, R.id.registerContract, "field 'registerContract'", TextView.class);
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
        View tvSubmit = c_2.c(view, R.id.tvSubmit, "method 'onViewClicked'");
        this.tvSubmitView = tvSubmit;
        tvSubmit.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HLBaseRegisterActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.registerLogin = null;
            target.registerContract = null;
            target.edPhone = null;
            target.edCode = null;
            target.edPassWord = null;
            target.edMakeSurePassword = null;
            target.tvCode = null;
            this.tvCodeView.setOnClickListener(null);
            this.tvCodeView = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
