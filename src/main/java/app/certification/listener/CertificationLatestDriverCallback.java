/*
 * RxJava consumer for the latest-driver request. When the response code is successful and data is
 * present, it fills the certification form with that record.
 */
package app.certification.listener;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.LatestDriverResult;

import io.reactivex.functions.Consumer;

/**
 * 认证信息
 */
public class CertificationLatestDriverCallback implements Consumer {

    public final DriverCertificationActivity activity;

    public CertificationLatestDriverCallback(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object object) {
        CommonResponse<LatestDriverResult> response = (CommonResponse<LatestDriverResult>) object;
        // Any other response is dropped without a message, and unlike the detail callback this one
        // never stops the progress bar.
        if (response.codeSuccess() && response.getData() != null) {
            DriverCertificationActivity.fillLatestDriverInfo(activity, response.getData());
        }
    }
}
