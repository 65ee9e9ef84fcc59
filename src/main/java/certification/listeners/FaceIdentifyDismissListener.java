/*
 * Dialog button handler that dismisses the dialog and ends the face check as cancelled through
 * deliverCancel, with no further navigation, exactly as the close listener does.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyDismissListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyDismissListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FaceIdentifyActivity.deliverCancel(activity);
    }
}
