package app.bankcard.listener;

import common.session.UserSession;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;

/**
 * 照片回调
 */
public class BankCardPhotoCallback implements ChoosePictureDialogFragment.PhotoClickListener {
    public BankCardPhotoCallback(AddBankCardActivity addBankCardActivity) {
    }

    /**
     * Tapping this picture option clears the default bank account held in the user session.
     */
    @Override
    public void onClick() {
        UserSession.clearDefaultBankAcct();
    }
}
