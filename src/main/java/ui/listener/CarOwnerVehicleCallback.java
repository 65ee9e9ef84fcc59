/*
 * Loads the owner and vehicle record into CarOwnerInfoActivity. On success with data, it fills the
 * phone, ID-card and bank-card parts, stores vehicleId and uid, then calls refreshEditMode. Empty
 * data only sets status to 0, so earlier field values stay in place. Errors are shown as a toast.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CarOwnerVehicleCallback implements Consumer {

    public final CarOwnerInfoActivity activity;

    public CarOwnerVehicleCallback(CarOwnerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            if (response.getData() != null) {
                if (response.getData().getOwnerUserDetailDto() != null && response.getData().getOwnerUserDetailDto().getUserInfo() != null) {
                    // The phone field is overwritten only when user info is present.
                    activity.cvPhone.setText(response.getData().getOwnerUserDetailDto().getUserInfo().getMobile());
                }
                CarOwnerInfoActivity.fillIdCardInfo(activity, response.getData());
                CarOwnerInfoActivity.fillBankCardInfo(activity, response.getData());
                if (response.getData().getVehicleDto() != null) {
                    activity.vehicleId = response.getData().getVehicleDto().getId();
                    // vehicleId is also persisted in the "userModule" MMKV store under the key
                    // "vehicleId", so it remains available outside this screen.
                    MMKVHelper.getInstance("userModule").put("vehicleId", activity.vehicleId);
                }
                if (response.getData().getOwnerUserDetailDto() != null) {
                    // Without an owner detail part, uid keeps its old value.
                    activity.uid = response.getData().getOwnerUserDetailDto().getUid();
                }
            } else {
                activity.status = 0;
            }
            CarOwnerInfoActivity.refreshEditMode(activity);
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }

}
