/*
 * Routes the phone-check response for CarOwnerPhoneActivity. If a user record comes back, the code
 * row is hidden and CarOwnerInfoActivity is launched with the entered phone: mode 2 when verified
 * equals 1, mode 1 otherwise. A failed call, empty data or missing user info all fall through to
 * submitOrRevealCode, and no error toast is shown.
 */
package ui.listener;

import android.view.View;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerPhoneActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class PhoneCheckCallback implements Consumer {

    public final CarOwnerPhoneActivity activity;

    public PhoneCheckCallback(CarOwnerPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess() && response.getData() != null) {
            if (response.getData().getOwnerUserDetailDto() != null && response.getData().getOwnerUserDetailDto().getUserInfo() != null) {
                // Hidden in both the verified and the unverified branch.
                activity.llCode.setVisibility(View.GONE);
                // Any verified value other than 1, for example 0, leads to mode 1.
                if (1 == response.getData().getOwnerUserDetailDto().getUserInfo().getVerified()) {
                    CarOwnerInfoActivity.launch(activity.mContext, activity.cvPhone.getInputValue(), 2);
                } else {
                    CarOwnerInfoActivity.launch(activity.mContext, activity.cvPhone.getInputValue(), 1);
                }
            } else {
                // Same handling as a failed response: the record exists but carries no user info.
                CarOwnerPhoneActivity.submitOrRevealCode(activity);
            }
        } else {
            CarOwnerPhoneActivity.submitOrRevealCode(activity);
        }
    }

}
