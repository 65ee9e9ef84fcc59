/*
 * Consumer for the app update check. It always stops the progress bar first, then shows
 * AppUpDateDialog only when the response succeeded and carries an UpdateBean.
 */
package ship.ui.listener;

import com.dorrotor.hlbaselibrary.dialog.AppUpDateDialog;
import com.dorrotor.hlbaselibrary.model.UpdateBean;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import io.reactivex.functions.Consumer;

public  class ShipUpdateResponseHandler implements Consumer {

    public final ShipMainActivity activity;

    public ShipUpdateResponseHandler(ShipMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<UpdateBean> response = (CommonResponse<UpdateBean>) o;
        // Stopping the bar before the check clears it even when no dialog follows.
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess() && response.getData() != null) {
            AppUpDateDialog.newInstance(response.getData())
                    .show(activity.getSupportFragmentManager(), AppUpDateDialog.class.getName());
        }
    }
}
