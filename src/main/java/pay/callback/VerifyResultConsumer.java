/*
 * Completes identity verification. On a success code with a non-null string it finishes this
 * screen and opens the set-pay-password screen with that string as the authorization code;
 * otherwise it shows the server's error as a notice.
 */
package pay.callback;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.pay.ui.activity.VerifyIdentidyActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class VerifyResultConsumer implements Consumer {

    public final VerifyIdentidyActivity activity;

    public VerifyResultConsumer(VerifyIdentidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<String> response = (CommonResponse<String>) o;
        ProgressDialogManager.stopProgressBar();
        // Null data counts as failure even with a success code, because the next screen needs the
        // code.
        if (response.codeSuccess() && response.getData() != null) {
            activity.finish();
            SetPayPasswordActivity.startWithAuthzCode(VerifyIdentidyActivity.getActivityContext(activity)
                , response.getData());
        } else {
            VerifyIdentidyActivity.showNoticeToast(activity,
                response.getErrorMessage());
        }
    }
}
