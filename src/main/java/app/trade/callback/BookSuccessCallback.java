/*
 * Handles a booking response where the screen stays open. The progress bar is stopped first in
 * either case. On success it posts event 38, toasts through toastFromActivity and reloads the bid
 * details; on failure it only toasts through toastText.
 */
package app.trade.callback;

import events.EventSender;

import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class BookSuccessCallback implements Consumer {
    public final JpptBaseBookActivity activity;

    public BookSuccessCallback(JpptBaseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        BaseResponse response = (BaseResponse) o;
        ProgressDialogManager.stopProgressBar();
        // Unlike BookResultCallback, no outcome here finishes the activity.
        if (response.codeSuccess()) {
            EventSender.post(38, EventBus.getDefault());
            JpptBaseBookActivity.toastFromActivity(activity, response.getErrorMessage());
            activity.loadBidDetail();
        } else {
            JpptBaseBookActivity.toastText(activity, response.getErrorMessage());
        }
    }
}
