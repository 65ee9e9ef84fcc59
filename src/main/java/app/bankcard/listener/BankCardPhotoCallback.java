package app.bankcard.listener;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import ocr.camera.BankCardCameraCallback;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * 照片回调
 */
public class BankCardPhotoCallback implements ChoosePictureDialogFragment.PhotoClickListener {
    public BankCardPhotoCallback(AddBankCardActivity addBankCardActivity) {
    }

    /**
     * Tapping this picture option opens the bank-card camera (request 273, read back from pic.jpg in
     * AddBankCardActivity.onActivityResult).
     */
    @Override
    public void onClick() {
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new BankCardCameraCallback()).request();
    }
}
