/*
 * Handles the submit response for CarOwnerInfoActivity the same way as the save path: it stops the
 * progress bar, goes to openAddCarInfo on success and shows the error message as a toast on
 * failure.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CarOwnerInfoSubmitCallback implements Consumer {

    public final CarOwnerInfoActivity activity;

    public CarOwnerInfoSubmitCallback(CarOwnerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            // The DetailInfo payload is ignored; only the success code decides the branch.
            CarOwnerInfoActivity.openAddCarInfo(activity);
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }

}
