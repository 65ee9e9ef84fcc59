/*
 * Handles a response for the sub-message list activity. It stops the progress bar and always shows
 * the response's error message through showLoadErrorToast. Only on a success code does it set
 * requestSuccess and call loadData(true).
 */
package app.message.listener;

import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.message.JpptSubMessageListActivity;

import io.reactivex.functions.Consumer;

public class SubMessageThirdCallback implements Consumer {

    public final JpptSubMessageListActivity activity;

    public SubMessageThirdCallback(JpptSubMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The argument must be a CommonResponse, or the cast throws ClassCastException.
        BaseResponse response = (CommonResponse) o;
        ProgressDialogManager.stopProgressBar();
        activity.showLoadErrorToast(activity, response.getErrorMessage());
        if (response.codeSuccess()) {
            activity.requestSuccess = true;
            activity.loadData(true);
        }
    }
}
