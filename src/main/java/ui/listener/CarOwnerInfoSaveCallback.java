/*
 * Handles the save response for CarOwnerInfoActivity: it stops the progress bar, then calls
 * openAddCarInfo on success or shows the server's error message. The response is cast without a
 * check, so any other object type throws ClassCastException.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CarOwnerInfoSaveCallback implements Consumer {

    public final CarOwnerInfoActivity activity;

    public CarOwnerInfoSaveCallback(CarOwnerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            // Runs only when codeSuccess is true; the returned payload is never read.
            CarOwnerInfoActivity.openAddCarInfo(activity);
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }

}
