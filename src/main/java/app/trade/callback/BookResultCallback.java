package app.trade.callback;

import app.support.tools.outline.EventSender;

import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;

import d.a.n.b_2;

import i.a.a.c_2;

/**
 * Shows the server message on every result. On success, posts event 38; a bid source then reloads
 * detail and any other source finishes the page.
 */
public class BookResultCallback implements b_2 {
    public final JpptBaseBookActivity activity;

    public BookResultCallback(JpptBaseBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        BaseResponse response = (BaseResponse) o;
        ProgressDialogManager.stopProgressBar();
        JpptBaseBookActivity.toastHint(activity, response.getErrorMessage());
        if (response.codeSuccess()) {
            EventSender.post(38, c_2.b());
            if (activity.platformSource.isBidSource()) {
                activity.loadBidDetail();
            } else {
                activity.finish();
            }
        }
    }
}
