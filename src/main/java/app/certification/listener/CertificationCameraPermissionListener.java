/*
 * Acts as the camera option in the driver certification picture dialog. A click requests the
 * camera permission and hands the outcome to an IdDocumentCameraCallback. The constructor keeps no
 * reference to its activity.
 */
package app.certification.listener;

import ocr.camera.IdDocumentCameraCallback;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * 照相
 */
public class CertificationCameraPermissionListener implements ChoosePictureDialogFragment.PhotoClickListener {

    public CertificationCameraPermissionListener(DriverCertificationActivity activity) {

    }

    /**
     * 申请拍照权限
     */
    @Override
    public void onClick() {
        // A new callback is created on each click, so each permission request gets its own
        // handler.
        PermissionUtils
                .permission(PermissionConstants.CAMERA)
                .callback(new IdDocumentCameraCallback())
                .request();
    }
}
