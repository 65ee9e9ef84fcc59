/*
 * Overwrite button of the mismatch dialog in CarOwnerPhoneVerifyCallback: it dismisses the dialog
 * and writes the registered mobile into the phone field.
 */
package ui.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

public class OverwritePhoneClickListener implements DialogInterface.OnClickListener {

    public final CarOwnerInfoActivity activity;
    public final String phone;

    public OverwritePhoneClickListener(CarOwnerInfoActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The field then equals that mobile, so a repeated check that returns the same number
        // takes the matching branch.
        activity.cvPhone.setText(phone);
    }

}
