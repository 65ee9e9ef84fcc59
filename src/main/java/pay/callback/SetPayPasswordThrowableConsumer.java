/*
 * Throwable callback for the set-pay-password screen: it hides the progress bar and logs the
 * Throwable's toString at debug level, showing no message to the user.
 */
package pay.callback;

import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class SetPayPasswordThrowableConsumer implements Consumer {
    public SetPayPasswordThrowableConsumer(SetPayPasswordActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable restError = (Throwable) o;
        ProgressDialogManager.stopProgressBar();
        LogUtils.d(restError.toString());
    }
}
