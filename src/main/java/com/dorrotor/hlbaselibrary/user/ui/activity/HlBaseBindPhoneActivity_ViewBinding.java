package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

public class HlBaseBindPhoneActivity_ViewBinding implements Unbinder {
    public HlBaseBindPhoneActivity target;
    public View tvCodeView;
    public View tvSubmitView;

    @UiThread
    public HlBaseBindPhoneActivity_ViewBinding(final HlBaseBindPhoneActivity target, View view) {
        this.target = target;
        View tvCode = c_2.c(view, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = c_2.a(tvCode, R.id.tvCode, "field 'tvCode'", CountdownTextView.class);
        this.tvCodeView = tvCode;
        tvCode.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPhone = c_2.d(view, R.id.edPhone, "field 'edPhone'", EditText.class);
        target.edCode = c_2.d(view, R.id.edCode, "field 'edCode'", EditText.class);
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
        HlBaseBindPhoneActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvCode = null;
            target.edPhone = null;
            target.edCode = null;
            this.tvCodeView.setOnClickListener(null);
            this.tvCodeView = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
