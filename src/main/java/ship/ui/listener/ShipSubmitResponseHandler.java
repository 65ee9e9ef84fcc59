/*
 * Handles the add-ship submit response. It stops the progress bar and toasts the server's error
 * message whatever the outcome. On success it posts event 34 and then finishes AddShipActivity.
 */
package ship.ui.listener;

import events.EventSender;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ShipSubmitResponseHandler implements Consumer {
    public final AddShipActivity activity;

    public ShipSubmitResponseHandler(AddShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<Void> response = (CommonResponse<Void>) o;
        ProgressDialogManager.stopProgressBar();
        // This runs on success too, so the toast shows whatever text the server puts in that
        // field.
        AddShipActivity.toastMessage(activity, response.getErrorMessage());
        if (response.codeSuccess()) {
            //发送事件
            EventSender.post(34, EventBus.getDefault());
            activity.finish();
        }
    }
}
