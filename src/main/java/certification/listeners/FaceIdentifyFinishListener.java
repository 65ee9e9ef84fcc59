/*
 * Dialog button handler that reports cancel and then calls checkInvoiceBinding on the activity,
 * dismissing the dialog only after both activity calls return.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyFinishListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyFinishListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FaceIdentifyActivity.deliverCancel(activity);
        activity.checkInvoiceBinding();
        dialog.dismiss();
    }
}
