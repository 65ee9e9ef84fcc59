/*
 * Handles the owner-detail response for CarOwnerInfoActivity after stopping the progress bar. A
 * success with data fills the form. A success with empty data resets the whole form. A failure
 * shows the server's error message. Both success branches end in refreshEditMode, so the edit
 * state is recomputed only after uid, status and the fields are settled.
 */
package ui.listener;

import android.view.View;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CarOwnerDetailCallback implements Consumer {

    /**
     * The screen whose public views and fields this callback writes to directly.
     */
    public final CarOwnerInfoActivity activity;

    public CarOwnerDetailCallback(CarOwnerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        // Unchecked cast: the emitted object must be a CommonResponse, otherwise a
        // ClassCastException is thrown here, after the progress bar has already been stopped.
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            if (response.getData() != null) {
                CarOwnerInfoActivity.fillIdCardInfo(activity, response.getData());
                CarOwnerInfoActivity.fillBankCardInfo(activity, response.getData());
                // When the owner detail part is absent, uid keeps whatever value it had before.
                if (response.getData().getOwnerUserDetailDto() != null) {
                    activity.uid = response.getData().getOwnerUserDetailDto().getUid();
                }
            } else {
                // Empty data means no owner record, so uid, status and every ID-card and bank-card
                // field are blanked and nothing from an earlier load stays on screen.
                activity.uid = "";
                activity.llIDCardInfo.setVisibility(View.GONE);
                activity.llIDCardFront.setVisibility(View.GONE);
                activity.llIDCardNegative.setVisibility(View.GONE);
                if (activity.frontImage != null) {
                    activity.frontImage.setId("");
                    activity.frontImage.setUrl("");
                    // The front image sits at position 0 of idCardAdapter and the back image at
                    // position 1; the same objects are blanked and passed back so both slots show
                    // empty.
                    activity.idCardAdapter.setData(0, activity.frontImage);
                }
                activity.cvName.setText("");
                activity.cvIDCard.setText("");
                activity.cvGender.setText("");
                activity.cvNation.setText("");
                activity.cvBirthday.setText("");
                activity.cvAddress.setText("");
                activity.cvDetailAddress.setText("");
                if (activity.backImage != null) {
                    activity.backImage.setId("");
                    activity.backImage.setUrl("");
                    activity.idCardAdapter.setData(1, activity.backImage);
                }
                activity.cvIssuingAuthority.setText("");
                activity.tvDocumentStartTime.setText("");
                activity.tvDocumentEndTime.setText("");
                activity.llBankCard.setVisibility(View.GONE);
                activity.cvAccountName.setText("");
                activity.cvAccountIDCard.setText("");
                activity.cvAccountNumber.setText("");
                activity.cvAccountBankCard.setText("");
                activity.cvAccountBranch.setText("");
                if (activity.bankCardImage != null) {
                    activity.bankCardImage.setId("");
                    activity.bankCardImage.setUrl("");
                    activity.bankCardAdapter.setData(0, activity.bankCardImage);
                }
                // Set before refreshEditMode runs just below, so it already sees status 0.
                activity.status = 0;
            }
            CarOwnerInfoActivity.refreshEditMode(activity);
        } else {
            // On failure every field and uid are left as they were.
            activity.showToast(response.getErrorMessage());
        }
    }

}
