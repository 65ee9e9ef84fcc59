/*
 * Dialog button handler built from a VerifyResultCallback instead of the activity. It dismisses
 * the dialog, opens DriverCertificationActivity with isFirstAuthenticateCarOwner set to true, and
 * then reports cancel for the callback's activity.
 */
package certification.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyDriverCertListener implements DialogInterface.OnClickListener {
    /**
     * The holder's activity serves both as the Intent context and as the target of deliverCancel,
     * so it must be set.
     */
    public final FaceIdentifyActivity.VerifyResultCallback holder;

    public FaceIdentifyDriverCertListener(FaceIdentifyActivity.VerifyResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(holder.activity, DriverCertificationActivity.class);
        intent.putExtra("isFirstAuthenticateCarOwner", true);
        holder.activity.startActivity(intent);
        FaceIdentifyActivity.deliverCancel(holder.activity);
    }
}
