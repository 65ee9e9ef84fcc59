package app.trade.callback;

import app.support.tools.outline.EventSender;

import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

import d.a.n.b_2;

import i.a.a.c_2;

/**
 * On success, posts event 38, shows the server message and reloads bid detail. On failure, only
 * the message is shown, through toastText.
 */
public class BookSuccessCallback implements b_2 {
    public final JpptBaseBookActivity activity;

    public BookSuccessCallback(JpptBaseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        BaseResponse response = (BaseResponse) o;
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            EventSender.post(38, c_2.b());
            JpptBaseBookActivity.toastFromActivity(activity, response.getErrorMessage());
            activity.loadBidDetail();
        } else {
            JpptBaseBookActivity.toastText(activity, response.getErrorMessage());
        }
    }
}
