/*
 * Verifies the logged-in user with a code before an authorization code is requested. initView
 * shows the user's phone number masked. Tapping tvCode opens a graphic verification dialog, and
 * when it succeeds a verify-code request is sent with the returned requestId. Tapping submit sends
 * the entered code to request an authorization code. Replies go to consumer objects that are given
 * this activity. countdownHandler drives the per-second countdown on the code button once its
 * first message is posted, and onDestroy removes any message still pending.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import events.EventSender;
import app.network.ApiServiceHolder;
import pay.callback.VerifyCodeConsumer;
import pay.callback.VerifyErrorConsumer;
import pay.callback.VerifyResultConsumer;
import pay.callback.VerifyThrowableConsumer;
import app.session.UserSession;

import com.dorrotor.baselibrary.utils.StringUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.dialog.GraphicVerificationDialog;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import java.util.HashMap;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyIdentidyActivity extends HLBaseActivity {
    @BindView(R2.id.changePasswordOldPasswordET)
    public TextView changePasswordOldPasswordET;
    @BindView(R2.id.edCode)
    public EditText edCode;
    @BindView(R2.id.tvCode)
    public TextView tvCode;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_verify_identidy;
    }

    @Override
    public void initView() {
        setTitle("验证身份");
        // UserSession.getLoginInfo() must not be null here; the phone number is passed through
        // hiddenPhoneNumPd before it is shown.
        changePasswordOldPasswordET.setText(StringUtil.hiddenPhoneNumPd(UserSession.getLoginInfo().getPhone()));
    }

    /**
     * Set from the graphic verification result and sent with the code request; only the most
     * recent result is kept.
     */
    public String requestId;

    // 验证码按钮的倒计时，每秒一次
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        // Lives inside the handler, so the count carries over between ticks and is reset to 120
        // only when it reaches 0.
        public int secondsLeft = 120;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The count is decremented before it is shown, so the first tick displays 119秒. The
            // tick that reaches 0 restores the button text, re-enables the button, and queues no
            // further message, which ends the loop.
            secondsLeft--;
            if (secondsLeft == 0) {
                secondsLeft = 120;
                // tvCode may be null once bindings are cleared, because a tick can still arrive
                // after that.
                if (null != tvCode) {
                    tvCode.setText("获取验证码");
                    tvCode.setEnabled(true);
                }
            } else {
                if (null != tvCode) {
                    tvCode.setText(secondsLeft + "秒");
                }
                // Each tick schedules the next one a second later with what 0; onDestroy removes
                // that message.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @OnClick({R2.id.tvCode, R2.id.tvSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvCode) {
            // The graphic check is offered only when the phone field is not empty.
            if (!EventSender.isTextEmpty(changePasswordOldPasswordET)) {
                GraphicVerificationDialog graphicVerificationDialog = new GraphicVerificationDialog();
                // Runs after the graphic check passes. It shows a progress bar and then sends
                // modType 11 along with the requestId it just received.
                graphicVerificationDialog.verifyListener = event -> {
                    requestId = event.getRequestId();
                    ProgressDialogManager.startProgressBar(mContext);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("modType", "11");
                    params.put("requestId", requestId);
                    rxDisposable.add(ApiServiceHolder.getApi().requestAuthzVerifyCode(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new VerifyCodeConsumer(this),
                                    new VerifyErrorConsumer(this)));
                };
                graphicVerificationDialog.show(getSupportFragmentManager(), "");
            }
        } else if (id == R.id.tvSubmit) {
            // An empty code only shows a toast and sends no request; the text is not trimmed, so
            // spaces count as input.
            if (TextUtils.isEmpty(edCode.getText().toString())) {
                showToast("请输入验证码");
            } else {
                ProgressDialogManager.startProgressBar(mContext);
                HashMap<String, Object> params = new HashMap<>();
                // Uses the same modType as the code request above.
                params.put("modType", "11");
                params.put("verifyCode", edCode.getText().toString());
                rxDisposable.add(ApiServiceHolder.getApi().requestAuthzCode(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VerifyResultConsumer(this),
                                new VerifyThrowableConsumer(this)));

            }
        }
    }


    // Static accessors for the consumers that hold this activity
    public static Context getActivityContext(VerifyIdentidyActivity activity) {
        return activity.mContext;
    }

    public static void showMessageToast(VerifyIdentidyActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNoticeToast(VerifyIdentidyActivity activity, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the handler stops rescheduling itself after the activity is
        // gone.
        countdownHandler.removeMessages(0);
    }
}
