package certification.listeners;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import ocr.camera.IdCardFrontCameraCallback;

import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * Photo-choice callback that passes true (front side) to the ID-card camera callback. Its counterpart passes false.
 */
public class CompanyPictureEnableListener implements ChoosePictureDialogFragment.PhotoClickListener {
    public CompanyPictureEnableListener(CompanyCertificationActivity activity) {
    }

    @Override
    public void onClick() {
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new IdCardFrontCameraCallback(true)).request();
    }
}
