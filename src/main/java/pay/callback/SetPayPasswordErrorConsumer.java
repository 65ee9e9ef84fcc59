/*
 * Error callback for a set-pay-password request: it hides the progress bar and logs the error's
 * message at error level, and the user sees nothing.
 */
package pay.callback;

import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class SetPayPasswordErrorConsumer implements Consumer {
    public SetPayPasswordErrorConsumer(SetPayPasswordActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable restError = (Throwable) o;
        ProgressDialogManager.stopProgressBar();
        LogUtils.e(restError.getMessage());
    }
}
