/*
 * Binds a FillInPayPasswordFragment's PayView and makes its next-step button drive the two-page
 * password flow of the hosting SetPayPasswordActivity. On the first page the entered password is
 * stored on the activity and the pager moves to the confirmation page. On the second page the two
 * entries are compared, and if they are equal the MD5 of the password is sent to the server. The
 * request depends on whether the activity holds an authorization code, and the subscription is
 * added to the activity's disposable container.
 */
package com.dorrotor.hlbaselibrary.pay.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import events.EventSender;
import app.network.ApiServiceHolder;
import app.core.base.pay.PasswordStepListener;
import pay.callback.SetPayPasswordErrorConsumer;
import pay.callback.SetPayPasswordResultConsumer;
import pay.callback.SetPayPasswordSuccessConsumer;
import pay.callback.SetPayPasswordThrowableConsumer;

import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.widget.PayView;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FillInPayPasswordFragment_ViewBinding implements Unbinder {
    public FillInPayPasswordFragment target;

    public View nextStepView;

    @UiThread
    public FillInPayPasswordFragment_ViewBinding(final FillInPayPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.payView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PayView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.next_step, "method 'onViewClicked'");
        nextStepView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only next_step clicks are handled, and with no listener set the click does
                // nothing.
                if (v.getId() == R.id.next_step) {
                    PasswordStepListener listener = target.listener;
                    if (listener != null) {
                        String password = target.password;
                        int position = target.position;
                        // The cast requires the listener to be a SetPayPasswordActivity; its
                        // fields hold the state both pages share, such as firstPassword and the
                        // pager.
                        SetPayPasswordActivity activity = (SetPayPasswordActivity) listener;
                        if (position == 0) {
                            // first step: remember the password and move on to the confirmation page
                            activity.firstPassword = password;
                            activity.mViewpager.setCurrentItem(1);
                        } else if (activity.firstPassword.equals(password)) {
                            // With an authorization code the password goes through
                            // verifyAuthzPassword with pwdType 1; without one it goes through
                            // initBaseInfo, and each path has its own success and error consumers.
                            if (!TextUtils.isEmpty(activity.authzCode)) {
                                String firstPassword = activity.firstPassword;
                                HashMap map = EventSender.createParams(activity.mContext);
                                map.put("authzCode", activity.authzCode);
                                map.put("password", MD5Util.EncodeByMD5(firstPassword));
                                map.put("pwdType", "1");
                                // The request runs on the io scheduler and its result is delivered
                                // on the Android main thread, where the consumers work with the
                                // activity.
                                activity.rxDisposable.add(ApiServiceHolder.getApi().verifyAuthzPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SetPayPasswordSuccessConsumer(activity), new SetPayPasswordThrowableConsumer(activity)));
                            } else {
                                String firstPassword = activity.firstPassword;
                                HashMap map = EventSender.createParams(activity.mContext);
                                map.put("password", MD5Util.EncodeByMD5(firstPassword));
                                activity.rxDisposable.add(ApiServiceHolder.getApi().initBaseInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SetPayPasswordResultConsumer(activity), new SetPayPasswordErrorConsumer(activity)));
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

        // Removing the listener stops the button from holding the anonymous listener, which
        // captures the fragment.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
