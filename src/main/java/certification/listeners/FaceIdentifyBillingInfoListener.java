/*
 * Dialog button handler that dismisses the dialog, opens AddBillingInfoActivity with the boolean
 * extra fromCertification set to true, and then finishes the face-identify activity directly
 * instead of calling deliverCancel.
 */
package certification.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyBillingInfoListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyBillingInfoListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity,AddBillingInfoActivity.class);
        intent.putExtra("fromCertification",true);
        activity.startActivity(intent);
        activity.finish();
    }
}
