/*
 * Dialog button handler that dismisses the dialog, starts the bank-card screen in certification
 * mode with 0 as the second argument (the debit-card handler passes 1), and then reports cancel
 * through deliverCancel.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyAddBankCardListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyAddBankCardListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AddBankCardActivity.startWithCertification(activity, 0, true);
        FaceIdentifyActivity.deliverCancel(activity);
    }
}
