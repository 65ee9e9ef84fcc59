/*
 * RxJava consumer for a detail request on the driver certification screen. It casts the raw item
 * to CommonResponse<DetailInfo> and stops the progress bar. It then fills the form with the
 * owner-driver data, or shows the server's error message.
 */
package app.certification.listener;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CertificationDetailCallback implements Consumer {

    public final DriverCertificationActivity activity;

    public CertificationDetailCallback(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object object) {
        // This is an unchecked cast: an item of another type throws ClassCastException here,
        // before the progress bar is stopped.
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) object;
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess() && response.getData() != null) {
            // A successful response without owner-driver data leaves the form unchanged and shows
            // no message.
            if (response.getData().getOwnerDriverDto() != null) {
                DriverCertificationActivity.fillLatestDriverInfo(activity, response.getData().getOwnerDriverDto());
            }
        } else {
            DriverCertificationActivity.showErrorToast(activity, response.getErrorMessage());
        }
    }

}
