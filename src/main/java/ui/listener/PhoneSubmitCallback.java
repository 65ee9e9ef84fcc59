/*
 * Handles the phone submission response. On success it opens CarOwnerInfoActivity with the phone
 * currently in cvPhone and mode 0, using the context from getSubmitLaunchContext. On failure it
 * shows the server's error message.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerPhoneActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class PhoneSubmitCallback implements Consumer {

    public final CarOwnerPhoneActivity activity;

    public PhoneSubmitCallback(CarOwnerPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            // The phone is read when the response arrives, so the text in the field at that moment
            // is what gets passed on.
            CarOwnerInfoActivity.launch(CarOwnerPhoneActivity.getSubmitLaunchContext(activity), activity.cvPhone.getInputValue(), 0);
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }

}
