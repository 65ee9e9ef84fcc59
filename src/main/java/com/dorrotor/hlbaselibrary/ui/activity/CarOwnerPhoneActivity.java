/*
 * Collects the vehicle owner's mobile number and checks it with the server, using a graphic check
 * and an SMS code. initView loads existing data behind the shared progress bar, and the result
 * goes to PhoneExistenceCallback. tvSubmit validates the number and sends it to
 * matchVehicleOwnerByMobile, with the result going to PhoneCheckCallback. tvCode opens
 * GraphicVerificationDialog and, once the check passes, requests a code and starts the countdown.
 * submitOrRevealCode either shows the code row or sends the number and code to
 * PhoneSubmitCallback. An EventBus subscription closes the screen.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.network.ApiServiceHolder;

import butterknife.BindView;
import butterknife.OnClick;

import ui.listener.PhoneCheckCallback;
import ui.listener.PhoneExistenceCallback;
import ui.listener.PhoneSubmitCallback;

import com.blankj.utilcode.util.SpanUtils;
import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RegisterCodeResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.verify.model.VerifyEvent;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarOwnerPhoneActivity extends HLBaseActivity {
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.cvPhone)
    public CommonInputView cvPhone;
    @BindView(R2.id.llCode)
    public LinearLayout llCode;
    @BindView(R2.id.edCode)
    public EditText edCode;
    @BindView(R2.id.tvCode)
    public CountdownTextView tvCode;
    /**
     * Set by the graphic verification and sent with the mobile number when a code is requested; it
     * keeps the last verified value.
     */
    public String requestId;

    @Override

    public int getLayoutId() {
        return R.layout.hlbase_activity_car_owner_phone;
    }

    @Override
    public void initView() {
        toolbar.setBackVisible(false);
        cvPhone.setInputType(4);
        cvPhone.setMaxLength(11);
        // Builds the title from two appended parts; setFontSize applies to the part appended last,
        // so only the parenthesised text is drawn at size 14.
        SpanUtils.with(toolbar.getTitleView()).append("车主信息")
                .append("（实际收款人）")
                .setFontSize(14, true)
                .create();
        // On failure, handleRequestError stops the bar started here; on success, the result goes
        // to PhoneExistenceCallback.
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiServiceHolder.getApi().getProofreadDataByCurrent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneExistenceCallback(this), this::handleRequestError));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        // Closes the screen only when what equals 40; the subscription is active between onCreate
        // and onDestroy.
        if (event.what == 40) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy, which disposes rxDisposable; EventBus is unregistered
        // last.
        tvCode.stopCountdown();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R2.id.tvSubmit, R2.id.tvCode})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvSubmit) {
            // An invalid number only shows a toast; no request is sent and no progress bar is
            // started.
            if (!StringUtil.isMobileNumber(cvPhone.getInputValue())) {
                showToast("请输入正确的手机号");

            } else {
                ProgressDialogManager.startProgressBar(mContext);
                rxDisposable.add(ApiServiceHolder.getApi().matchVehicleOwnerByMobile(cvPhone.getInputValue())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PhoneCheckCallback(this), this::handleRequestError));
            }

        } else if (view.getId() == R.id.tvCode) {
            // A new dialog is created for each tap; the code request runs only from onVerified,
            // after the graphic check passes.
            GraphicVerificationDialog dialog = new GraphicVerificationDialog();
            dialog.verifyListener = new GraphicVerificationDialog.OnVerifyListener() {

                @Override
                public void onVerified(VerifyEvent event) {
                    requestId = event.getRequestId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", String.valueOf(cvPhone.getInputValue()));
                    params.put("requestId", requestId);
                    // Errors here go to handleNetworkError rather than handleRequestError, since
                    // no progress bar was started for this request.
                    rxDisposable.add(ApiServiceHolder.getApi().requestAuthzVerifyCode(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onCodeSent(response),
                                    throwable -> handleNetworkError(throwable)));
                }
            };
            dialog.show(getSupportFragmentManager(), "");


        }
    }

    /**
     * All five of these helpers return activity.mContext unchanged.
     */
    public static Context getSubmitLaunchContext(CarOwnerPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getUnverifiedLaunchContext(CarOwnerPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getVerifiedLaunchContext(CarOwnerPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getVerifiedDialogContext(CarOwnerPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getUnverifiedDialogContext(CarOwnerPhoneActivity activity) {
        return activity.mContext;
    }

    // 验证码输入框已显示时提交手机号和验证码校验，否则先显示输入框
    public static void submitOrRevealCode(CarOwnerPhoneActivity activity) {
        // The first call only reveals the code row; a later call, made while the row is visible,
        // posts the typed code whether or not it is empty.
        if (activity.llCode.getVisibility() == View.VISIBLE) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", activity.cvPhone.getInputValue());
            params.put("verCode", activity.edCode.getText().toString());

            // No progress bar is started for this request, and the result is handled by
            // PhoneSubmitCallback.
            activity.rxDisposable.add(ApiServiceHolder.getApi().checkVehicleOwnerVercode(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhoneSubmitCallback(activity)));
        } else {
            activity.llCode.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Handles the reply to the code request. On success it shows the server's message and starts
     * tvCode's countdown with the returned seconds, or with 60 when data is null; for example,
     * data with seconds 90 gives startCountdown(90). On failure it only shows the message.
     * Non-null data must be a RegisterCodeResult, or the cast throws ClassCastException.
     */
    public void onCodeSent(CommonResponse response) {
        if (response.codeSuccess()) {
            showToast(response.getErrorMessage());
            if (response.getData() != null) {
                int countTime = ((RegisterCodeResult) response.getData()).getSeconds();//获取验证码时间间隔
                tvCode.startCountdown(countTime);
            } else {
                tvCode.startCountdown(60);
            }
        } else {
            showToast(response.getErrorMessage());
        }
    }
}
