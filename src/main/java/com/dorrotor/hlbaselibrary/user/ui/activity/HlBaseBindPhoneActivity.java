/*
 * Asks a user who has just logged in to bind a mobile number before continuing. launch passes the
 * LoginInfo and login name. onResume writes them into UserSession each time the screen shows, and
 * onPause clears them unless binding succeeded, so the login persists only while this screen is
 * visible or after a bind. A tvCode click runs the graphic check and then
 * requestMobileBindVerifyCode. A tvSubmit click calls bindMobile and then getCurrentUserInfo.
 * onBindResponse stores the user, sets bindSuccess, opens a main screen chosen by package name and
 * finishes.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;

import app.network.ApiServiceHolder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RegisterCodeResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.user.model.LoginInfo;
import com.dorrotor.hlbaselibrary.user.model.UserInfo;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.verify.model.VerifyEvent;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

import events.EventSender;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class HlBaseBindPhoneActivity extends HLBaseActivity {

    @BindView(R.id.tvCode)
    public CountdownTextView tvCode;
    @BindView(R.id.edPhone)
    public EditText           edPhone;
    @BindView(R.id.edCode)
    public EditText           edCode;
    //登陆返回信息
    public LoginInfo loginInfo;
    /**
     * Set by the graphic verification callback and sent with the mobile code request.
     */
    public String requestId;
    public String loginName;

    //绑定成功后 onPause 不再清除登录信息
    public boolean bindSuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_bind_phone;
    }

    @Override
    public void initView() {
        // Both values are null if the screen starts without these extras; onResume then saves
        // nothing.
        loginInfo = (LoginInfo) getIntent().getSerializableExtra("data");
        loginName = getIntent().getStringExtra("loginName");

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!bindSuccess) {
            // Leaving before a successful bind, for example pressing back or sending the app to
            // the background, removes the stored login.
            UserSession.clearLoginInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saving on every resume restores the login that the previous onPause cleared, so
        // returning from the background keeps the session usable.
        LoginInfo info = loginInfo;
        if (info != null) {
            UserSession.saveLoginInfo(info, loginName);
        }
    }

    @OnClick({R.id.tvSubmit, R.id.tvCode})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvCode) {
            if (!StringUtil.isMobileNumber(edPhone.getText().toString().trim())) {
                showToast("请输入正确的手机号");
                return;
            }
            GraphicVerificationDialog dialog = new GraphicVerificationDialog();
            dialog.verifyListener = new GraphicVerificationDialog.OnVerifyListener() {
                @Override
                public void onVerified(VerifyEvent event) {
                    requestId = event.getRequestId();
                    // The code request carries only mobile and requestId; the phone text is read
                    // when verification finishes.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", edPhone.getText().toString().trim());
                    map.put("requestId", requestId);
                    rxDisposable.add(ApiServiceHolder.getApi().requestMobileBindVerifyCode(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe( HlBaseBindPhoneActivity.this::onSendCodeResponse
                                    , HlBaseBindPhoneActivity.this::handleNetworkError));
                }
            };
            dialog.show(getSupportFragmentManager(),"");
        } else if (view.getId() == R.id.tvSubmit) {
            if (!StringUtil.isMobileNumber(edPhone.getText().toString().trim())) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                showToast("请输入验证码");
            } else {
                // The bind request starts from the common EventSender parameters and adds the
                // trimmed mobile and the verification code as typed.
                HashMap<String, String> maps = EventSender.createParams(mContext);
                maps.put("mobile", edPhone.getText().toString().trim());
                maps.put("verifyCode", edCode.getText().toString());

                rxDisposable.add(ApiServiceHolder.getApi().bindMobile(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                                    showToast(result.getErrorMessage());
                                    if (result.codeSuccess()) {
                                        rxDisposable.add(ApiServiceHolder.getApi().getCurrentUserInfo()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(userInfoResponse -> onBindResponse(userInfoResponse)
                                                        , this::handleRequestError));
                                    }else {
                                        ProgressDialogManager.stopProgressBar();
                                    }
                                }
                                , this::handleNetworkError));
            }
        }
    }


    /**
     * The countdown length comes from the server when data is present. For example, seconds 90
     * gives 90, and a missing data object falls back to 60.
     */
    public void onSendCodeResponse(CommonResponse<RegisterCodeResult> response) {
        if (response.codeSuccess()) {
            showToast(response.getErrorMessage());
            if (response.getData() != null) {
                tvCode.startCountdown(response.getData().getSeconds());
            } else {
                tvCode.startCountdown(60);
            }
        } else {
            showToast(response.getErrorMessage());
        }
    }

    /**
     * 绑定用户信息处理
     */
    public void onBindResponse(CommonResponse<UserInfo> baseResponse) {
        ProgressDialogManager.stopProgressBar();
        // Both a success code and a non-null user are required; otherwise the message is shown,
        // bindSuccess stays false and the next pause clears the login.
        if (baseResponse.codeSuccess() && baseResponse.getData() != null) {
            bindSuccess = true;
            UserSession.saveUserInfo(baseResponse.getData());
            // The running app's package name chooses the next screen. Each of the three matched
            // apps opens its main activity by class name and starts the constants service. Any
            // other package, including the one with the empty branch, only finishes.
            if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
                ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dorrotor.jppt.vehicle.ui.activity.TruckMainActivity");
                ServiceUtils.startService("com.dorrotor.jpptbaselibrary.service.LoadConstantsService");
            } else if ("com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())) {
                ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dorrotor.jppt.cargo.ui.activity.CargoMainActivity");
                ServiceUtils.startService("com.dorrotor.jpptbaselibrary.service.LoadConstantsService");
            } else if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
                ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dorrotor.jppt.ship.ui.activity.ShipMainActivity");
                ServiceUtils.startService("com.dorrotor.jpptbaselibrary.service.LoadConstantsService");
            } else if ("com.hlyt.beidou".equals(AppUtils.getAppPackageName())) {
                // 北斗应用无需跳转
            }
            // Called after bindSuccess is set, so the onPause triggered by finishing keeps the
            // saved session.
            finish();
        } else {
            showToast(baseResponse.getErrorMessage());
        }
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar((R.id.toolbar))
                .init();
    }

    /**
     * Starts the screen with the login result under "data" and the name under "loginName";
     * initView reads "data" back with getSerializableExtra.
     */
    public static void launch(Context context, LoginInfo loginInfo, String loginName) {
        Intent intent = new Intent(context, HlBaseBindPhoneActivity.class);
        intent.putExtra("data", loginInfo);
        intent.putExtra("loginName", loginName);
        context.startActivity(intent);
    }

}
