/*
 * Handles a set-pay-password response by always showing the server's message as a notice, then
 * finishing the screen only on a success code, so after a failure the form stays in place.
 */
package pay.callback;

import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;

import io.reactivex.functions.Consumer;

public class SetPayPasswordResultConsumer implements Consumer {
    public final SetPayPasswordActivity activity;

    public SetPayPasswordResultConsumer(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final BaseResponse baseResponse = (CommonResponse) o;
        SetPayPasswordActivity.showNoticeToast(activity,
            baseResponse.getErrorMessage());
        if (baseResponse.codeSuccess()) {
            activity.finish();
        }
    }
}
