/*
 * RxJava error callback for the password-change request: it hides the shared progress bar and logs
 * the error's message at error level, with no message shown to the user.
 */
package mine.settings;

import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.mine.activity.ChangePasswordActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class ChangePasswordErrorConsumer implements Consumer {
    public ChangePasswordErrorConsumer(ChangePasswordActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable restError = (Throwable) o;
        ProgressDialogManager.stopProgressBar();
        LogUtils.e(restError.getMessage());
    }
}
