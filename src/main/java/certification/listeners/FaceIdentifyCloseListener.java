/*
 * Dialog button handler that dismisses the dialog and reports the face check as cancelled through
 * deliverCancel, with no other navigation; the dismiss listener does the same.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyCloseListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyCloseListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FaceIdentifyActivity.deliverCancel(activity);
    }
}
