/*
 * Binds ChangePasswordActivity's three password fields and toolbar. It also gives the submit view
 * a debounced tap handler that validates the input and sends the change request. The checks run in
 * a fixed order, and the first one that fails is shown as a toast. When all pass, the old and new
 * passwords are MD5-encoded and posted together with the pwdType. The response reaches the success
 * and error consumers on the main thread. unbind clears the fields and the listener, and a second
 * call throws.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.network.ApiServiceHolder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import mine.settings.ChangePasswordErrorConsumer;
import mine.settings.ChangePasswordSuccessConsumer;

import java.util.HashMap;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  public View view2690;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.changePasswordOldPasswordET = Utils.findRequiredViewAsType(source, R.id.changePasswordOldPasswordET, "field 'changePasswordOldPasswordET'", EditText.class);
    target.changePasswordNewPasswordET = Utils.findRequiredViewAsType(source, R.id.changePasswordNewPasswordET, "field 'changePasswordNewPasswordET'", EditText.class);
    target.changePasswordNewPasswordRepeatET = Utils.findRequiredViewAsType(source, R.id.changePasswordNewPasswordRepeatET, "field 'changePasswordNewPasswordRepeatET'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Validates the input, then submits the password change
        ChangePasswordActivity activity = target;
        // The keyboard is hidden before either a toast or the request, so neither is covered by
        // it.
        KeyboardUtils.hideSoftInput(activity.mActivity);
        // message stays null only if every check passes. Only the first failing check is reported:
        // an empty old password is shown even when the new passwords also differ.
        String message;
        if (TextUtils.isEmpty(activity.changePasswordOldPasswordET.getText())) {
          message = "请输入旧密码";
        } else if (TextUtils.isEmpty(activity.changePasswordNewPasswordET.getText())) {
          message = "请输入新密码";
        } else if (TextUtils.isEmpty(activity.changePasswordNewPasswordRepeatET.getText())) {
          message = "请再次输入新密码";
        } else if (!activity.changePasswordNewPasswordET.getText().toString()
            .equals(activity.changePasswordNewPasswordRepeatET.getText().toString())) {
          // Compares the text content of the two fields, so both must match exactly.
          message = "两次输入的新密码不一致";
        } else if (!StringUtil.isQualifiedPassword(activity.changePasswordNewPasswordET.getText().toString())
            && activity.passwordType != 1) {
          // The complexity rule applies only when passwordType is not 1. A pay password only has
          // to pass the emptiness and match checks, plus the 6-digit limit from initView.
          message = "确认新密码为6-20个字符\n仅支持字母、数字及标点符号（不含空格）\n字母、数字和标点符号至少包含2种";
        } else {
          message = null;
        }
        // A null message counts as empty, so this branch means every check passed.
        if (TextUtils.isEmpty(message)) {
          HashMap map = new HashMap<>();
          // Only MD5 hashes of the old and new passwords are sent. The repeat field is not sent,
          // since it has already matched the new one.
          map.put("originalPassword",
              MD5Util.EncodeByMD5(activity.changePasswordOldPasswordET.getText().toString()));
          map.put("newPassword",
              MD5Util.EncodeByMD5(activity.changePasswordNewPasswordET.getText().toString()));
          map.put("pwdType", activity.passwordType);
          // The progress bar is started before the request is subscribed.
          ProgressDialogManager.startProgressBar(activity.mContext);
          // The request runs on the io scheduler and its result is delivered on the main thread to
          // consumers built with the activity. The subscription goes into the activity's
          // rxDisposable container.
          activity.rxDisposable.add(ApiServiceHolder.getApi().verifyAuthzPassword(map)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ChangePasswordSuccessConsumer(activity), new ChangePasswordErrorConsumer(activity)));
        } else {
          activity.showToast(message);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordOldPasswordET = null;
    target.changePasswordNewPasswordET = null;
    target.changePasswordNewPasswordRepeatET = null;
    target.toolbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2690.setOnClickListener(null);
    view2690 = null;
  }
}
