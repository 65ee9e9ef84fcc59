package ui.listener;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

import ocr.camera.IdCardFrontCameraCallback;

/**
 * ID-card back option of the picture chooser. It differs from the front option only by passing
 * false.
 */
public class ChooseAlbumOptionListener implements ChoosePictureDialogFragment.PhotoClickListener {


    public ChooseAlbumOptionListener(CarOwnerInfoActivity activity) {

    }

    @Override
    public void onClick() {
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new IdCardFrontCameraCallback(false)).request();
    }

}
