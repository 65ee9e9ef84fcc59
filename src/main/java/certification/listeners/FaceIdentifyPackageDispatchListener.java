/*
 * Dialog button handler that dismisses the dialog and branches on the running app's package name:
 * only an exact match with the literal goes to deliverVehicleCheck, and every other package
 * reports cancel.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyPackageDispatchListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyPackageDispatchListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With the literal on the left, a null package name makes the comparison false rather than
        // throwing a NullPointerException.
        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
            FaceIdentifyActivity.deliverVehicleCheck(activity);
        } else {
            FaceIdentifyActivity.deliverCancel(activity);
        }
    }
}
