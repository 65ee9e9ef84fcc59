/*
 * Handles the reply to a verification-code request on the identity-check screen. It hides the
 * progress bar and toasts the server message whatever the result.
 */
package pay.callback;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.VerifyIdentidyActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class VerifyCodeConsumer implements Consumer {
    public final VerifyIdentidyActivity activity;

    public VerifyCodeConsumer(VerifyIdentidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final CommonResponse response = (CommonResponse) o;
        ProgressDialogManager.stopProgressBar();
        VerifyIdentidyActivity.showMessageToast(activity,
            response.getErrorMessage());
        if (response.codeSuccess() && response.getData() != null) {
            //获取验证码成功，进入倒计时
            activity.tvCode.setEnabled(false);
            // The button is disabled before the countdown starts, so the user cannot ask for
            // another code while it runs; message 0 starts the activity's countdown handler.
            activity.countdownHandler.sendEmptyMessage(0);
        }
    }
}
