package certification.listeners;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import ocr.camera.IdCardFrontCameraCallback;

import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * Photo-choice callback that passes false (back side) to the ID-card camera callback. Its counterpart passes true.
 */
public class IndividualPictureDisableListener implements ChoosePictureDialogFragment.PhotoClickListener {
    public IndividualPictureDisableListener(IndividualCertificationActivity activity) {
    }

    @Override
    public void onClick() {
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new IdCardFrontCameraCallback(false)).request();
    }
}
