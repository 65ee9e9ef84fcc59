/*
 * Dialog button handler built from a VerifyResultCallback; it dismisses the dialog and calls
 * deliverBankCheck with the callback's activity and 0 as the second argument.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyRetryListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity.VerifyResultCallback holder;

    public FaceIdentifyRetryListener(FaceIdentifyActivity.VerifyResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FaceIdentifyActivity.deliverBankCheck(holder.activity, 0);
    }
}
