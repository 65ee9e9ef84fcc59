/*
 * Checks whether the entered phone already has an owner record. If so, it shows a notice dialog
 * saying the information was already added. Its button opens the info screen in mode 2 for a
 * verified user, or in mode 1 otherwise. A failure, empty data or a missing user record produce no
 * message beyond the stopped progress bar.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerPhoneActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import app.session.UserSession;

import io.reactivex.functions.Consumer;

public class PhoneExistenceCallback implements Consumer {

    /**
     * Read by ExitAfterPhoneAddListener and ContinueAfterPhoneAddListener, which receive this
     * callback instead of the activity.
     */
    public final CarOwnerPhoneActivity activity;

    public PhoneExistenceCallback(CarOwnerPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            if (response.getData() != null && response.getData().getOwnerUserDetailDto() != null && response.getData().getOwnerUserDetailDto().getUserInfo() != null) {
                // Only the exact value 1 counts as verified; every other value takes the else
                // branch.
                if (1 == response.getData().getOwnerUserDetailDto().getUserInfo().getVerified()) {
                    UserSession.showMessageDialog(CarOwnerPhoneActivity.getVerifiedDialogContext(activity), "提示", "您已经添加过信息",
                            new ExitAfterPhoneAddListener(this));
                } else {
                    UserSession.showMessageDialog(CarOwnerPhoneActivity.getUnverifiedDialogContext(activity), "提示", "您已经添加过信息",
                            new ContinueAfterPhoneAddListener(this));
                }
            }
        }
    }

}
