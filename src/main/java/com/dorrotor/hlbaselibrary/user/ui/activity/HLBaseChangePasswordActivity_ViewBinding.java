/*
 * Binds the change-password screen and holds its submit logic. The constructor looks up the
 * toolbar, a title view, both password fields and the submit view. A click on submit hides the
 * keyboard and checks that the two entries match and pass StringUtil.isQualifiedPassword. It then
 * sends the MD5 of the password, with the activity's requestId, to resetPassword. The response
 * goes to onSubmitResult and a network failure becomes a toast, with the subscription kept in the
 * activity's rxDisposable. unbind detaches the submit listener and nulls the bound fields, and
 * throws if called twice.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import app.network.ApiServiceHolder;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HLBaseChangePasswordActivity_ViewBinding implements Unbinder {
    public HLBaseChangePasswordActivity target;

    public View submitView;

    @UiThread
    public HLBaseChangePasswordActivity_ViewBinding(final HLBaseChangePasswordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        // The title view is only checked for presence and type; the local variable is then reused
        // for the submit view.
        View view = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        target.edPassWord = Utils.findRequiredViewAsType(source, R.id.edPassWord, "field 'edPassWord'", EditText.class);
        target.edMakeSurePassword = Utils.findRequiredViewAsType(source, R.id.edMakeSurePassword, "field 'edMakeSurePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                KeyboardUtils.hideSoftInput(target.mActivity);
                String msg = null;
                // Equality is checked first, so mismatched entries get the mismatch message even
                // if neither is a valid password.
                if (!target.edPassWord.getText().toString().equals(
                        target.edMakeSurePassword.getText().toString())) {
                    msg = "两次输入的密码不一致";
                } else if (!StringUtil.isQualifiedPassword(
                        target.edPassWord.getText().toString().trim())) {
                    msg = "确认新密码为6-20个字符\n仅支持字母、数字及标点符号（不含空格）\n字母、数字和标点符号至少包含2种";
                }
                // msg stays null only when both checks pass; otherwise the message is shown as a
                // toast and no request is sent.
                if (TextUtils.isEmpty(msg)) {
                    target.rxDisposable.add(ApiServiceHolder
                            .getApi()
                            .resetPassword(MD5Util.EncodeByMD5(target.edPassWord.getText().toString()), target.requestId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(commonResponse -> {
                                        target.onSubmitResult(commonResponse);
                                    }, throwable -> {
                                        target.showToast("网络异常，请稍后重试");
                                    }));
                } else {
                    target.showToast(msg);
                }
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HLBaseChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edPassWord = null;
        target.edMakeSurePassword = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
