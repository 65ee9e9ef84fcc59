/*
 * Runs a login screen with two modes: SMS code (loginMode 0) and username/password (loginMode 1),
 * held in loginMode and read by nearly every method. Taps arrive in onViewClicked, which checks
 * the fields of the current mode and calls requestLogin. A successful login goes to doLogin, which
 * saves the returned login info and then fetches the user profile through one of three flows
 * chosen by the app's package name. Each flow ends in onLoginSuccess, a phone-binding screen,
 * another screen or a toast. Subclasses supply onLoginSuccess. SMS codes are sent only after the
 * graphic verification dialog reports a request id.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.session.UserSession;
import app.common.ListItem;
import app.network.ApiServiceHolder;
import app.network.ServerConfig;
import user.span.RegisterNavigationSpan;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.user.model.LoginInfo;
import com.dorrotor.hlbaselibrary.user.model.UserInfo;
import com.dorrotor.hlbaselibrary.util.Base64;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.verify.model.VerifyEvent;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 登录
 *
 */
public abstract class HlBaseLoginActivity extends HLBaseActivity {
    /**
     * Banner and icon; in debug builds the icon also opens the server environment selector set up
     * in initView.
     */
    @BindView(R2.id.hlBaseLoginIvBanner)
    public ImageView hlBaseLoginIvBanner;
    @BindView(R2.id.hlBaseLoginIvIcon)
    public ImageView hlBaseLoginIvIcon;
    @BindView(R2.id.tvLoginTitle)
    public TextView tvLoginTitle;

    /**
     * SMS-mode views, shown inside hlBaseLoginLLPhone; the phone text also goes to sendMessage and
     * can be copied into the username field by toggleLoginMode.
     */
    @BindView(R2.id.hlBaseLoginETPhone)
    public EditText hlBaseLoginETPhone;
    @BindView(R2.id.hlBaseLoginETCode)
    public EditText hlBaseLoginETCode;
    @BindView(R2.id.hlBaseLoginTVGetCode)
    public CountdownTextView hlBaseLoginTVGetCode;
    @BindView(R2.id.hlBaseLoginLLPhone)
    public LinearLayout hlBaseLoginLLPhone;

    /**
     * Password-mode views, shown inside hlBaseLoginLLUserName; the selected state of
     * hlBaseLoginIVSwitchPassword records whether the password is shown as plain text.
     */
    @BindView(R2.id.hlBaseLoginETUserName)
    public EditText hlBaseLoginETUserName;
    @BindView(R2.id.hlBaseLoginETPassword)
    public EditText hlBaseLoginETPassword;
    @BindView(R2.id.hlBaseLoginIVSwitchPassword)
    public ImageView hlBaseLoginIVSwitchPassword;
    @BindView(R2.id.hlBaseLoginTVSwitch)
    public TextView hlBaseLoginTVSwitch;
    @BindView(R2.id.hlBaseLoginLLUserName)
    public LinearLayout hlBaseLoginLLUserName;


    /**
     * Shows the register prompt, whose last four characters are made clickable in initView.
     */
    @BindView(R2.id.hlBaseLoginTVGoRegister)
    public TextView hlBaseLoginTVGoRegister;

    // 登录模式 0短信验证码 1用户名密码
    public int loginMode = 0;
    // 图形验证id
    public String requestId;

    /**
     * The base activity inflates this layout, and it must hold every id the binding class looks
     * up, since each of those lookups is required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_login;
    }


    @Override
    public void initView() {
        // Restores the last successful login mode, pre-fills only the field for that mode from the
        // "userModule" store, then calls toggleLoginMode so the visible layout matches.
        loginMode = UserSession.getLoginMode();
        if (loginMode == 0) {
            String userPhone = MMKVHelper.getInstance("userModule").getString("userPhone");
            hlBaseLoginETPhone.setText(userPhone);
        } else {


            String userName = MMKVHelper.getInstance("userModule").getString("userName");
            hlBaseLoginETUserName.setText(userName);
        }
        hlBaseLoginIvBanner.setImageResource(R.drawable.hlbase_icon_login_banner);
        /**
         * 立即注册字体高亮
         */
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The text is nine characters long, and the spans run from index 5 to 9, covering the
        // final four characters "立即注册"; changing the text means changing both ranges below.
        spannableString.append("没有账号，立即注册");
        spannableString.setSpan(new RegisterNavigationSpan(this), 5, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorCommonBlue)), 5, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        hlBaseLoginTVGoRegister.setText(spannableString);
        // Without LinkMovementMethod the clickable span would not receive taps.
        hlBaseLoginTVGoRegister.setMovementMethod(LinkMovementMethod.getInstance());


        // Runs after loginMode is restored so the first frame shows the right input group.
        toggleLoginMode();

        // Debug builds only: builds five labelled entries from ServerConfig.hostUrls indices 0 to
        // 4 and opens the selector when the icon is tapped; the array needs at least five entries
        // or this throws.
        if (AppUtils.isAppDebug()) {
            List<ListItem> itemList = new ArrayList<ListItem>();
            itemList.add(new ListItem("正式环境", ServerConfig.hostUrls[0]));
            itemList.add(new ListItem("业务测试环境", ServerConfig.hostUrls[1]));
            itemList.add(new ListItem("技术测试环境", ServerConfig.hostUrls[2]));
            itemList.add(new ListItem("开发测试环境", ServerConfig.hostUrls[3]));
            itemList.add(new ListItem("老数据迁移", ServerConfig.hostUrls[4]));

            hlBaseLoginIvIcon.setOnClickListener(v -> UserSession.showEnvironmentSelector(itemList, v));
        }
    }

    /**
     * 密码登录 与 短信登录 切换
     */
    public final void toggleLoginMode() {
        // Only updates labels and visibility from the current loginMode, so callers set loginMode
        // first; the switch label always names the other mode.
        if (loginMode == 0) {
            hlBaseLoginTVSwitch.setText("密码登录");
            hlBaseLoginLLPhone.setVisibility(View.VISIBLE);
            hlBaseLoginLLUserName.setVisibility(View.GONE);
        } else {
            // Entering password mode copies the phone field into the username only if it passes
            // isMobileNumber; anything else leaves the username as it was.
            if (StringUtil.isMobileNumber(hlBaseLoginETPhone.getText().toString())) {
                hlBaseLoginETUserName.setText(hlBaseLoginETPhone.getText().toString());
            }
            hlBaseLoginTVSwitch.setText("验证码登录");
            hlBaseLoginLLPhone.setVisibility(View.GONE);
            hlBaseLoginLLUserName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears any existing session first, shows progress and builds form parameters for the current
     * mode. It posts them on the io scheduler and handles the reply on the main thread.
     */
    public final void requestLogin() {
        if (UserSession.getLoginInfo() != null) {
            UserSession.clear();
        }
        ProgressDialogManager.startProgressBar(mContext, false);
        HashMap<String, String> params = new HashMap<>();
        // SMS mode sends the typed code as the password with authType "sms"; these values are sent
        // untrimmed, while onViewClicked checks them trimmed.
        if (loginMode == 0) {
            params.put("username", String.valueOf(hlBaseLoginETPhone.getText()));
            params.put("password", String.valueOf(hlBaseLoginETCode.getText()));
            params.put("authType", "sms");
        } else {
            params.put("username", String.valueOf(hlBaseLoginETUserName.getText()));
            // Password mode sends three forms of one password. password is MD5 of the raw text.
            // password2 is MD5ToLow32 applied to the trimmed password, with the trimmed username
            // appended and MD5ToLow32 applied again; password "abc" with user "u" gives
            // MD5ToLow32(MD5ToLow32("abc") + "u"). password3 is Base64 of the trimmed password.
            params.put("password", MD5Util.EncodeByMD5(String.valueOf(hlBaseLoginETPassword.getText())));
            params.put("password2", MD5Util.MD5ToLow32(MD5Util.MD5ToLow32(hlBaseLoginETPassword.getText().toString().trim()) + hlBaseLoginETUserName.getText().toString().trim()));
            params.put("password3", Base64.encode(String.valueOf(hlBaseLoginETPassword.getText()).trim()));
        }
        rxDisposable.add(
                ApiServiceHolder.getApi().login(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(loginInfoCommonResponse -> {
                    // Stopped before branching so every outcome hides the progress dialog.
                    ProgressDialogManager.stopProgressBar();
                    if (loginInfoCommonResponse.codeSuccess() && loginInfoCommonResponse.getData() != null) {
                        // The mode is saved only after a successful login, so initView restores
                        // the mode that last worked.
                        UserSession.saveLoginMode(loginMode);
                        doLogin(loginInfoCommonResponse.getData());
                    } else if ("HL0400000006".equals(loginInfoCommonResponse.getCode())) {
                        // For this response code the message is parsed as JSON holding reqId and
                        // msg; the user sees msg and is sent to the change-password screen with
                        // reqId. getString throws if either key is absent.
                        JSONObject jsonObject = new JSONObject(loginInfoCommonResponse.getMesg());
                        String reqId = jsonObject.getString("reqId");
                        showToast(jsonObject.getString("msg"));
                        HLBaseChangePasswordActivity.start(mContext, reqId);
                    } else {
                        showToast(loginInfoCommonResponse.getErrorMessage());
                    }
                }, this::handleRequestError)
        );
    }

    public final void doLogin(LoginInfo data) {
        // Starts a second progress phase and saves the login data. It then picks one of three
        // profile flows by package name, and each flow stops the progress in its own callback;
        // errors in all three go to handleNetworkError.
        ProgressDialogManager.startProgressBar(mContext);
        //保存登录信息
        if (loginMode == 0) {
            // SMS mode writes the serialized login info and phone to the store and sets
            // UserSession.loginInfo directly, storing the phone under both the userPhone and
            // userName keys; password mode hands the typed username to saveLoginInfo.
            String phone = String.valueOf(hlBaseLoginETPhone.getText());
            MMKVHelper.getInstance("userModule").put("loginInfo", GsonUtils.toJson(data));
            MMKVHelper.getInstance("userModule").put("userPhone", phone);
            UserSession.loginInfo = data;
            MMKVHelper.getInstance("userModule").put("userName", String.valueOf(hlBaseLoginETPhone.getText()));
        } else {
            UserSession.saveLoginInfo(data, String.valueOf(hlBaseLoginETUserName.getText()));
        }
        // First package: fetches the system user and defers every decision to handleLoginResponse.
        if (AppUtils.getAppPackageName().equals("com.hlyt.beidou")) {
            rxDisposable.add(
                    ApiServiceHolder.getApi()
                            .getSystemUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> this.handleLoginResponse(data, response),
                                    this::handleNetworkError
                            ));
        } else if (AppUtils.getAppPackageName().equals("com.dorrotor.dazong")) {
            // Second package: refuses userClassify 0 with a toast, sends users with an empty phone
            // to binding, and otherwise saves the profile and calls onLoginSuccess; this flow
            // never calls finish().
            rxDisposable.add(
                    ApiServiceHolder.getApi()
                            .getCurrentUserInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(userInfoCommonResponse -> {
                                ProgressDialogManager.stopProgressBar();
                                if (userInfoCommonResponse.codeSuccess() && userInfoCommonResponse.getData() != null) {
                                    // A response without a nested userInfo is reported with the
                                    // response's error message.
                                    if (userInfoCommonResponse.getData().getUserInfo() != null) {

                                        if (userInfoCommonResponse.getData().getUserInfo().getUserClassify() == 0) {
                                            showToast("个人用户不允许登录");
                                        } else {
                                            if (TextUtils.isEmpty(userInfoCommonResponse.getData().getPhone())) {
                                                HlBaseBindPhoneActivity.launch(mContext, data, String.valueOf(hlBaseLoginETUserName.getText()));
                                            } else {
                                                UserSession.saveUserInfo(userInfoCommonResponse.getData());
                                                onLoginSuccess();
                                            }
                                        }

                                    } else {
                                        showToast(userInfoCommonResponse.getErrorMessage());
                                    }
                                } else {
                                    showToast(userInfoCommonResponse.getErrorMessage());
                                }
                            }, this::handleNetworkError));
        } else {
            // Any other package: the outcome is chosen by userType and phone, and each path except
            // the refusal finishes this activity.
            rxDisposable.add(
                    ApiServiceHolder.getApi()
                            .getCurrentUserInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    userInfoCommonResponse -> {
                                        ProgressDialogManager.stopProgressBar();
                                        if (userInfoCommonResponse.codeSuccess() && userInfoCommonResponse.getData() != null) {
                                            // Only for this package and userType 5: saves the
                                            // profile, starts the service named by the string,
                                            // opens CarOwnerInfoActivity and finishes, without
                                            // calling onLoginSuccess.
                                            if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle") && 5 == userInfoCommonResponse.getData().getUserType()) {
                                                UserSession.saveUserInfo(userInfoCommonResponse.getData());
                                                ServiceUtils.startService("com.dorrotor.jpptbaselibrary.service.LoadConstantsService");
                                                ActivityUtils.startActivity(CarOwnerInfoActivity.class);
                                                finish();
                                            } else {
                                                // An empty phone sends the user to binding unless
                                                // userType is 1; for example, type 3 with no phone
                                                // binds, while type 1 with no phone falls through to
                                                // the checks below.
                                                if (TextUtils.isEmpty(userInfoCommonResponse.getData().getPhone()) && 1 != userInfoCommonResponse.getData().getUserType()) {
                                                    HlBaseBindPhoneActivity.launch(mContext, data, String.valueOf(hlBaseLoginETUserName.getText()));
                                                    finish();
                                                } else if (3 == userInfoCommonResponse.getData().getUserType()) {
                                                    //保存用户信息
                                                    UserSession.saveUserInfo(userInfoCommonResponse.getData());
                                                    // Only userType 3 with a phone is saved and passed
                                                    // to onLoginSuccess here.
                                                    onLoginSuccess();
                                                    finish();
                                                } else {
                                                    // Every other user type has the login info saved in
                                                    // doLogin cleared, so no session is left behind, and
                                                    // is shown a refusal toast.
                                                    if (UserSession.getLoginInfo() != null) {
                                                        UserSession.clear();
                                                    }
                                                    showToast("暂不对非授权用户开放");
                                                }
                                            }
                                        } else {
                                            showToast(userInfoCommonResponse.getErrorMessage());
                                        }
                                    }, this::handleNetworkError));
        }
    }

    @Override
    public void setStatusBar() {
        // Light status bar text, with the toolbar padded below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(R.id.toolbar)
                .init();
    }

    @OnClick({R2.id.hlBaseLoginTVGetCode, R2.id.hlBaseLoginIVSwitchPassword, R2.id.hlBaseLoginBTSubmit, R2.id.hlBaseLoginTVSwitch, R2.id.hlBaseLoginTVContactService, R2.id.hlBaseLoginTVForgetPassword})
    public void onViewClicked(View view) {
        // One handler for six ids, dispatched by view id; the binding class wraps each view in a
        // debouncing listener that forwards here.
        int id = view.getId();
        if (id == R.id.hlBaseLoginTVGetCode) {
            // In SMS mode the trimmed phone must pass isMobileNumber. The code is then requested
            // only when the graphic dialog calls onVerified: its request id is kept in requestId
            // and passed to sendMessage with type 1.
            if (loginMode == 0 && !StringUtil.isMobileNumber(hlBaseLoginETPhone.getText().toString().trim())) {
                showToast("请输入正确的手机号");
            } else {
                GraphicVerificationDialog dialog = new GraphicVerificationDialog();
                dialog.verifyListener = new GraphicVerificationDialog.OnVerifyListener() {
                    @Override
                    public void onVerified(VerifyEvent event) {
                        requestId = event.getRequestId();
                        rxDisposable.add(ApiServiceHolder.getApi()
                                .sendMessage(hlBaseLoginETPhone.getText().toString().trim(), requestId, 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        HlBaseLoginActivity.this::handleGetCodeResponse,
                                        HlBaseLoginActivity.this::handleGetCodeError
                                ));
                    }
                };
                dialog.show(getSupportFragmentManager(), "");
            }
        } else if (id == R.id.hlBaseLoginIVSwitchPassword) {
            // The icon's selected state drives visibility: selected shows the password as visible
            // text, unselected masks it.
            hlBaseLoginIVSwitchPassword.setSelected(!hlBaseLoginIVSwitchPassword.isSelected());
            hlBaseLoginETPassword.setInputType(hlBaseLoginIVSwitchPassword.isSelected() ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        } else if (id == R.id.hlBaseLoginBTSubmit) {
            // Blank or whitespace-only fields stop with a toast; requestLogin runs only when both
            // fields of the current mode are non-blank.
            if (loginMode == 0) {
                if (TextUtils.isEmpty(String.valueOf(hlBaseLoginETPhone.getText()).trim())) {
                    showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(String.valueOf(hlBaseLoginETCode.getText()).trim())) {
                    showToast("请输入验证码");
                } else {
                    requestLogin();
                }
            } else {
                if (TextUtils.isEmpty(String.valueOf(hlBaseLoginETUserName.getText()).trim())) {
                    showToast("请输入用户名/手机号码");
                } else if (TextUtils.isEmpty(String.valueOf(hlBaseLoginETPassword.getText()).trim())) {
                    showToast("请输入密码");
                } else {
                    requestLogin();
                }
            }
        } else if (id == R.id.hlBaseLoginTVSwitch) {
            // loginMode is flipped before toggleLoginMode because that method reads it.
            if (loginMode == 0) {
                loginMode = 1;
                toggleLoginMode();
            } else {
                loginMode = 0;
                toggleLoginMode();
            }
        } else if (id == R.id.hlBaseLoginTVContactService) {
            UserSession.contactCustomerService(mContext);
        } else if (id == R.id.hlBaseLoginTVForgetPassword) {
            // Request code 16 matches the check in onActivityResult.
            startActivityForResult(new Intent(HlBaseLoginActivity.this, HLBaseResetPasswordActivity.class), 16);
        }
    }

    /**
     * 获取验证码
     */
    public void handleGetCodeResponse(CommonResponse response) {
        // On success the server message is shown and the code button counts down from 60; on
        // failure only the message is shown.
        if (response.codeSuccess()) {
            showToast(response.getErrorMessage());
            hlBaseLoginTVGetCode.startCountdown(60);
        } else {
            showToast(response.getErrorMessage());
        }
    }

    public void handleGetCodeError(Throwable error) {
        // A transport failure shows a fixed toast and logs the throwable's message.
        showToast("校验验证码失败");
        LogUtils.e(error.getMessage());
    }

    /**
     * 登录业务成功后，在库内自行需要的操作
     */
    public abstract void onLoginSuccess();

    /**
     * Handles the system-user reply for the first package flow. The data is cast to UserInfo, so
     * that endpoint's data must be a UserInfo. Users whose type is not 3 are saved and passed to
     * onLoginSuccess at once. Type 3 users with an empty phone go to binding. Type 3 users with a
     * phone trigger a further getCurrentUserInfo call, whose profile is the one saved.
     */
    public void handleLoginResponse(LoginInfo data, CommonResponse response) {
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess() && response.getData() != null) {
            if (3 != ((UserInfo) response.getData()).getUserType()) {
                //保存用户信息
                UserSession.saveUserInfo((UserInfo) response.getData());
                onLoginSuccess();
            } else {
                if (TextUtils.isEmpty(((UserInfo) response.getData()).getPhone())) {
                    HlBaseBindPhoneActivity.launch(mContext, data, String.valueOf(hlBaseLoginETUserName.getText()));
                } else {
                    rxDisposable.add(
                            ApiServiceHolder.getApi()
                                    .getCurrentUserInfo()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(userInfoCommonResponse -> {
                                        // Stops progress again for the nested request; it was
                                        // already stopped at the top of this method.
                                        ProgressDialogManager.stopProgressBar();
                                        if (userInfoCommonResponse.codeSuccess() && userInfoCommonResponse.getData() != null) {
                                            //保存用户信息
                                            UserSession.saveUserInfo(userInfoCommonResponse.getData());
                                            onLoginSuccess();
                                        } else {
                                            showToast(userInfoCommonResponse.getErrorMessage());
                                        }
                                    }, HlBaseLoginActivity.this::handleNetworkError));
                }
            }

        } else {
            showToast(response.getErrorMessage());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with non-null data for request codes 16 or 17; the returned phone
        // fills both account fields and the password field is emptied.
        if (resultCode == RESULT_OK && data != null && (requestCode == 16 || requestCode == 17)) {
            String phone = data.getStringExtra("phone");
            data.getStringExtra("pwd");
            hlBaseLoginETPhone.setText(phone);
            hlBaseLoginETUserName.setText(phone);
            hlBaseLoginETPassword.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the code button's countdown before the base class tears the activity down.
        hlBaseLoginTVGetCode.stopCountdown();
        super.onDestroy();
    }
}
