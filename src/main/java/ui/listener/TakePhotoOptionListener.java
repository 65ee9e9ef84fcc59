package ui.listener;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

import ocr.camera.IdCardFrontCameraCallback;

/**
 * ID-card front option of the picture chooser: opens the OCR camera in "IDCardFront" mode, where the
 * back option passes false.
 */
public class TakePhotoOptionListener implements ChoosePictureDialogFragment.PhotoClickListener {

    public TakePhotoOptionListener(CarOwnerInfoActivity activity) {
    }

    @Override
    public void onClick() {
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new IdCardFrontCameraCallback(true)).request();
    }

}
