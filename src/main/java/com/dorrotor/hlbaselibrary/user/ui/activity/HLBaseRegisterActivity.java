/*
 * Registration screen for a phone number, SMS code and password. Tapping the code button validates
 * the phone and then opens a GraphicVerificationDialog. Once the dialog reports a verification,
 * its request id and the phone go to requestRegisterVerifyCode, and onCodeSent starts the button's
 * countdown. Tapping submit validates all fields and calls registerUser; on success the phone and
 * password go back to the caller as the activity result and the screen closes. Each request is
 * added to rxDisposable, and the countdown is stopped in onDestroy.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import events.EventSender;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import app.network.ApiServiceHolder;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RegisterCodeResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import user.span.FinishActivitySpan;
import user.span.UnderlineFreeSpan;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class HLBaseRegisterActivity extends HLBaseActivity {


    @BindView(R2.id.edPhone)
    public EditText edPhone;
    @BindView(R2.id.edCode)
    public EditText edCode;
    @BindView(R2.id.edPassWord)
    public EditText edPassWord;
    @BindView(R2.id.edMakeSurePassword)
    public EditText edMakeSurePassword;
    @BindView(R2.id.tvCode)
    public CountdownTextView tvCode;
    @BindView(R2.id.register_login)
    public TextView registerLogin;
    @BindView(R2.id.register_contract)
    public TextView registerContract;


    /**
     * Set from the graphic verification result and sent with the SMS code request; it is null
     * until the dialog reports.
     */
    public String requestId;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_register;
    }

    @Override
    public void initView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("已有账号，去登录");
        // Spans 5 to 8 cover the last three characters of the eight-character text, the part after
        // the comma, so only that part is tappable and blue.
        spannableStringBuilder.setSpan(new FinishActivitySpan(this), 5, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorCommonBlue)), 5, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        registerLogin.setText(spannableStringBuilder);
        // A TextView needs LinkMovementMethod to deliver taps to its clickable spans.
        registerLogin.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilderContract = new SpannableStringBuilder();
        spannableStringBuilderContract.append("注册即表示您已阅读并同意《入会守则》");
        // Spans 12 to 18 run from the opening title bracket to the end of the eighteen-character
        // text.
        spannableStringBuilderContract.setSpan(new UnderlineFreeSpan(this), 12, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilderContract.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorCommonBlue)), 12, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        registerContract.setText(spannableStringBuilderContract);
        registerContract.setMovementMethod(LinkMovementMethod.getInstance());
        // spaceFilter is a field initializer, so it is already set by the time initView runs.
        edPassWord.setFilters(new InputFilter[]{spaceFilter});
        edMakeSurePassword.setFilters(new InputFilter[]{spaceFilter});
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(R.id.toolbar)
                .init();
    }

    @Override
    public void onDestroy() {
        // Stops the code button's countdown before the base class tears the activity down.
        tvCode.stopCountdown();
        super.onDestroy();
    }


    @OnClick({R2.id.tvCode, R2.id.tvSubmit})
    public void onViewClicked(View view) {
        String msg = null;
        if (view.getId() == R.id.tvCode) {
            if (!StringUtil.isMobileNumber(edPhone.getText().toString().trim())) {
                showToast("请输入正确的手机号");
            } else {
                GraphicVerificationDialog dialog = new GraphicVerificationDialog();
                // The SMS code is requested only after the graphic check reports, using the
                // request id it returns.
                dialog.verifyListener = verifyEvent -> {
                    requestId = verifyEvent.getRequestId();
                    //重新获取验证码
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", String.valueOf(edPhone.getText()));
                    map.put("requestId", requestId);
                    rxDisposable.add(ApiServiceHolder
                            .getApi()
                            .requestRegisterVerifyCode(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(commonResponse -> {
                                onCodeSent(commonResponse);
                            }, this::handleNetworkError));
                };
                dialog.show(getSupportFragmentManager(), "");
            }
        } else if (view.getId() == R.id.tvSubmit) {
            KeyboardUtils.hideSoftInput(mActivity);
            // Checks run in order and the first failure wins: phone format, non-empty code,
            // matching entries, then password rules. A valid phone with an empty code shows only
            // the code prompt.
            if (!StringUtil.isMobileNumber(edPhone.getText().toString().trim())) {
                msg = "请输入正确的手机号";
            } else if (TextUtils.isEmpty(edCode.getText())) {
                msg = "请输入验证码";
            } else if (!edPassWord.getText().toString().equals(edMakeSurePassword.getText().toString())) {
                msg = "两次输入的密码不一致";
            } else if (!StringUtil.isQualifiedPassword(edPassWord.getText().toString())) {
                msg = "确认新密码为6-20个字符\n仅支持字母、数字及标点符号（不含空格）\n字母、数字和标点符号至少包含2种";
            }
            if (TextUtils.isEmpty(msg)) {
                // Params start from EventSender.createParams, and the registration fields are
                // added on top; registerFrom is always sent as "0".
                Map<String, String> map = EventSender.createParams(mContext);
                map.put("mobile", String.valueOf(edPhone.getText()));
                // The confirmation field is hashed; it equals edPassWord once the match check
                // above has passed.
                map.put("password", MD5Util.EncodeByMD5(String.valueOf(edMakeSurePassword.getText())));
                map.put("username", String.valueOf(edPhone.getText()));
                map.put("verifyCode", String.valueOf(edCode.getText()));
                map.put("registerFrom", "0");
                rxDisposable.add(ApiServiceHolder.getApi()
                        .registerUser(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(commonResponse -> {
                                    ProgressDialogManager.stopProgressBar();
                                    if (commonResponse.codeSuccess()) {
                                        showToast("注册成功");
                                        Intent intent = new Intent();
                                        intent.putExtra("phone", String.valueOf(edPhone.getText()));
                                        // The password as typed in edPassWord goes back to the
                                        // caller under "pwd", with the phone under "phone".
                                        intent.putExtra("pwd", String.valueOf(edPassWord.getText()));
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        showToast(commonResponse.getErrorMessage());
                                    }
                                }, this::handleNetworkError));
            } else {
                showToast(msg);
            }
        }
    }

    /**
     * Same space-stripping filter as the change-password screen: null keeps the insertion, and
     * otherwise spaces are removed from the inserted text.
     */
    public InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
        String input = source.subSequence(start, end).toString();
        if (input.contains(" ")) return input.replace(" ", "");
        return null;
    };

    public void onCodeSent(CommonResponse<RegisterCodeResult> data) {
        // On success the countdown length comes from the response's seconds, or 60 when no data is
        // returned. The server message is shown in both outcomes.
        if (data.codeSuccess()) {
            showToast(data.getErrorMessage());
            if (data.getData() != null) {
                tvCode.startCountdown(data.getData().getSeconds());
            } else {
                tvCode.startCountdown(60);
            }
        } else {
            showToast(data.getErrorMessage());
        }
    }
}
