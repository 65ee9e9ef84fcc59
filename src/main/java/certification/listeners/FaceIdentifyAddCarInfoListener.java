/*
 * Dialog button handler that dismisses the dialog, launches the add-car-info activity by its
 * class-name string within the running app's package, and then finishes the face-identify
 * activity.
 */
package certification.listeners;

import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;

public class FaceIdentifyAddCarInfoListener implements DialogInterface.OnClickListener {
    public final FaceIdentifyActivity activity;

    public FaceIdentifyAddCarInfoListener(FaceIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The target is named by a string, not a class reference, so renaming that activity is not
        // caught at compile time.
        ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dorrotor.jppt.vehicle.mine.activity.AddCarInfoActivity");
        //跳转完成后关闭
        activity.finish();
    }
}
