/*
 * Handles the booking response. In every case it stops the progress bar and toasts the server
 * message. On success it posts event 38 on the default EventBus, then reloads the bid details for
 * a bid source and finishes the activity for any other source.
 */
package app.trade.callback;

import events.EventSender;

import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class BookResultCallback implements Consumer {
    public final JpptBaseBookActivity activity;

    public BookResultCallback(JpptBaseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The cast is to BaseResponse, so any response subclass is accepted.
        BaseResponse response = (BaseResponse) o;
        ProgressDialogManager.stopProgressBar();
        JpptBaseBookActivity.toastHint(activity, response.getErrorMessage());
        if (response.codeSuccess()) {
            EventSender.post(38, EventBus.getDefault());
            if (activity.platformSource.isBidSource()) {
                activity.loadBidDetail();
            } else {
                activity.finish();
            }
        }
    }
}
