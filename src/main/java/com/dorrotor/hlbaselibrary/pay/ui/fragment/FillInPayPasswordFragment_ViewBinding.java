package com.dorrotor.hlbaselibrary.pay.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.common.net.params.RequestParams;
import app.network.ApiServiceHolder;
import app.core.base.pay.PasswordStepListener;
import app.core.base.pay.ui.activity.ResetPasswordErrorConsumer;
import app.core.base.pay.ui.activity.ResetPasswordResultConsumer;
import app.core.base.pay.ui.activity.SetPasswordErrorConsumer;
import app.core.base.pay.ui.activity.SetPasswordResultConsumer;

import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.widget.PayView;

import java.util.HashMap;

public class FillInPayPasswordFragment_ViewBinding implements Unbinder {
    public FillInPayPasswordFragment target;

    public View nextStepView;

    @UiThread
    public FillInPayPasswordFragment_ViewBinding(final FillInPayPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.payView = b.c.c_2.d(source, R.id.payView, "field 'payView'", PayView.class);
        view = b.c.c_2.c(source, R.id.next_step, "method 'onViewClicked'");
        nextStepView = view;
        view.setOnClickListener(new b.c.b_2() {
            @Override
            public void a(View v) {
                if (v.getId() == R.id.next_step) {
                    PasswordStepListener listener = target.listener;
                    if (listener != null) {
                        String password = target.password;
                        int position = target.position;
                        SetPayPasswordActivity activity = (SetPayPasswordActivity) listener;
                        d.a.o.d.a.c_2 onSubscribe = d.a.o.d.a.c_2.INSTANCE;
                        if (position == 0) {
                            // first step: remember the password and move on to the confirmation page
                            activity.firstPassword = password;
                            activity.mViewpager.setCurrentItem(1);
                        } else if (activity.firstPassword.equals(password)) {
                            if (!TextUtils.isEmpty(activity.authzCode)) {
                                String firstPassword = activity.firstPassword;
                                HashMap map = ((RequestParams) null).createParams(activity.mContext);
                                map.put("authzCode", activity.authzCode);
                                map.put("password", MD5Util.EncodeByMD5(firstPassword));
                                map.put("pwdType", "1");
                                activity.rxDisposable.c(ApiServiceHolder.getService().resetPayPassword(map).f(d.a.p.a_2.b).b(d.a.j.a.a_2.a())
                                        .c(new ResetPasswordResultConsumer(activity), new ResetPasswordErrorConsumer(activity), d.a.o.b.a_2.b,
                                        onSubscribe));
                            } else {
                                String firstPassword = activity.firstPassword;
                                HashMap map = ((RequestParams) null).createParams(activity.mContext);
                                map.put("password", MD5Util.EncodeByMD5(firstPassword));
                                activity.rxDisposable.c(ApiServiceHolder.getService().setPayPassword(map).f(d.a.p.a_2.b).b(d.a.j.a.a_2.a())
                                        .c(new SetPasswordResultConsumer(activity), new SetPasswordErrorConsumer(activity), d.a.o.b.a_2.b,
                                        onSubscribe));
                            }
                        } else {
                            activity.showToast("确认两次密码输入一样");
                        }
                    }
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FillInPayPasswordFragment toTarget = target;
        if (toTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        toTarget.payView = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
