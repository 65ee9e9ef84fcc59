/*
 * Requests the camera permission and hands the grant or denial to a BankCardCameraCallback.
 */
package ui.listener;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

import ocr.camera.BankCardCameraCallback;

/**
 * Bank-card option of the picture chooser: opens the OCR camera in "bankCard" mode.
 */
public class ChooseCancelOptionListener implements ChoosePictureDialogFragment.PhotoClickListener {

    /**
     * The activity argument is discarded; the listener holds no state.
     */
    public ChooseCancelOptionListener(CarOwnerInfoActivity activity) {
    }

    @Override
    public void onClick() {
        // request() starts the runtime permission prompt, and the callback receives its outcome.
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new BankCardCameraCallback()).request();
    }

}
