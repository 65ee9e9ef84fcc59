/*
 * Handles the password-change response. It always hides the progress bar; on a success code it
 * toasts a confirmation and finishes the activity, otherwise it shows the server's error message
 * as a notice.
 */
package mine.settings;

import com.dorrotor.hlbaselibrary.mine.activity.ChangePasswordActivity;
import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class ChangePasswordSuccessConsumer implements Consumer {
    public final ChangePasswordActivity activity;

    public ChangePasswordSuccessConsumer(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final BaseResponse response = (CommonResponse) o;
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            ChangePasswordActivity.toastMessage(activity, "修改成功");
            // The screen finishes only on success, so after a failure the form stays open for
            // another try.
            activity.finish();
        } else {
            ChangePasswordActivity.toastNotice(activity,
                response.getErrorMessage());
        }
    }
}
