/*
 * Handles a set-pay-password response whose data is a Boolean. It hides the progress bar, then
 * finishes the screen or toasts the server's error text.
 */
package pay.callback;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class SetPayPasswordSuccessConsumer implements Consumer {
    public final SetPayPasswordActivity activity;

    public SetPayPasswordSuccessConsumer(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final CommonResponse<Boolean> response = (CommonResponse<Boolean>) o;
        ProgressDialogManager.stopProgressBar();
        // Both a success code and true data are needed to finish; a success code with false data
        // falls through to the error toast.
        if (response.codeSuccess() && response.getData()) {
            activity.finish();
        } else {
            SetPayPasswordActivity.showMessageToast(activity,
                response.getErrorMessage());
        }
    }
}
