/*
 * Lets a user reset a forgotten password by phone: first request an SMS code after a graphic
 * check, then submit the phone, code and new password. The screen reuses the register layout and
 * changes the title and submit text in initView. A tvCode click opens GraphicVerificationDialog.
 * Its callback stores requestId and calls sendMessage, and handleCodeResponse starts the countdown
 * on success. A tvSubmit click validates the inputs locally, sends forgotPassword with an MD5 hash
 * of the password and, on success, returns phone and password to the caller through setResult
 * before finishing.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.ApiServiceHolder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.verify.model.VerifyEvent;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HLBaseResetPasswordActivity extends HLBaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSubmit)
    public TextView tvSubmit;
    @BindView(R.id.edPhone)
    public EditText      edPhone;
    @BindView(R.id.edCode)
    public EditText      edCode;
    @BindView(R.id.edPassWord)
    public EditText      edPassWord;
    @BindView(R.id.edMakeSurePassword)
    public EditText      edMakeSurePassword;
    @BindView(R.id.tvCode)
    public CountdownTextView    tvCode;

    /**
     * Set from the graphic verification result and sent with the SMS request; it stays null until
     * the dialog reports success.
     */
    public String requestId;
    /**
     * Removes spaces from every inserted chunk of text. For example, pasting "ab c" inserts "abc".
     * Returning null keeps input that has no space unchanged.
     */
    public InputFilter spaceFilter =  (source, start, end, dest, dstart, dend) -> {
        String input = source.subSequence(start, end).toString();
        if (input.contains(" ")) {
            return input.replace(" ", "");
        }
        return null;
    };

    @Override
    public int getLayoutId() {
        // The register layout is reused here, so views that only the register screen binds, such
        // as registerLogin, remain in the layout but have no field.
        return R.layout.hlbase_activity_register;
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar((R.id.toolbar))
                .init();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.reset_password);
        tvSubmit.setText(R.string.ok);
        edPassWord.setFilters(new InputFilter[]{spaceFilter});
        edMakeSurePassword.setFilters(new InputFilter[]{spaceFilter});
    }

    @Override
    public void onDestroy() {
        // Stops any running countdown before teardown so the timer does not keep updating a view
        // that is being destroyed.
        tvCode.stopCountdown();
        super.onDestroy();
    }

    @OnClick({R.id.tvCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // Each failed check sets toast, so an empty toast later means every check passed.
        String toast = "";
        if (view.getId() == R.id.tvCode) {
            // The phone is checked before the dialog opens so the graphic check is never spent on
            // a malformed number.
            if (!StringUtil.isMobileNumber(edPhone.getText().toString().trim())) {
                toast = "请输入正确的手机号";
                showToast(toast);
                return;
            }
            GraphicVerificationDialog dialog = new GraphicVerificationDialog();
            dialog.verifyListener = new GraphicVerificationDialog.OnVerifyListener() {
                @Override
                public void onVerified(VerifyEvent event) {
                    requestId = event.getRequestId();
                    // The phone field is read again when verification finishes, so the number sent
                    // is the text at that moment; the literal 3 is passed through as given.
                    rxDisposable.add(ApiServiceHolder.getApi().sendMessage(edPhone.getText().toString().trim(), requestId, 3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(frogotPasswordCodeResult -> handleCodeResponse(frogotPasswordCodeResult)
                                    , throwable ->handleCodeError(throwable)));
                }
            };
            dialog.show(getSupportFragmentManager(),"");
        }else if(view.getId() == R.id.tvSubmit){
            KeyboardUtils.hideSoftInput(mActivity);
            // The checks run in order and only the first failure is reported. For example, with
            // mismatched passwords that are also too short, the user sees only the mismatch
            // message.
            if (!StringUtil.isMobileNumber(edPhone.getText().toString().trim())) {
                toast = "请输入正确的手机号";
            } else if (TextUtils.isEmpty(edCode.getText())) {
                toast = "请输入验证码";
            } else if (!edPassWord.getText().toString().equals(edMakeSurePassword.getText().toString())) {
                toast = "两次输入的密码不一致";
            } else if (!StringUtil.isQualifiedPassword(edPassWord.getText().toString())) {
                toast = "确认新密码为6-20个字符\n" +
                        "仅支持字母、数字及标点符号（不含空格）\n" +
                        "字母、数字和标点符号至少包含2种";
            }
            if (TextUtils.isEmpty(toast)) {
                ProgressDialogManager.startProgressBar(mContext);
                rxDisposable.add( ApiServiceHolder.getApi().forgotPassword(
                        String.valueOf(edPhone.getText()).trim()
                        , String.valueOf(edCode.getText())
                        , MD5Util.EncodeByMD5(String.valueOf(edPassWord.getText())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(commonResponse -> {
                                    ProgressDialogManager.stopProgressBar();
                                    // The server message is shown whether or not the reset
                                    // succeeded; the screen stays open on failure.
                                    showToast(commonResponse.getErrorMessage());
                                    if (commonResponse.codeSuccess()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("phone", String.valueOf(edPhone.getText()));
                                        intent.putExtra("pwd", String.valueOf(edPassWord.getText()));
                                        // The caller receives the phone under "phone" and the
                                        // plain new password under "pwd" in the result Intent.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                                , this::handleRequestError
                        ));
            } else {
                showToast(toast);
            }
        }
    }

    public void handleCodeError(Throwable throwable) {
        showToast("校验验证码失败");
        // The user sees a fixed message while the real cause goes only to the log.
        LogUtils.e(throwable.getMessage());
    }

    public void handleCodeResponse(CommonResponse commonResponse) {
        showToast(commonResponse.getErrorMessage());
        if (commonResponse.codeSuccess()) {
            // The countdown is fixed at 60 seconds here, and it starts only when the server
            // reports success.
            tvCode.startCountdown(60);
        }
    }

}
