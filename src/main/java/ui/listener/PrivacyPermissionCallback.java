/*
 * Permission listener for the vehicle path. On pass it asks for background location on Android 10
 * and later, where that permission is requested on its own; on older versions it goes straight to
 * navigateVehicleMain. Both refusal outcomes also go to navigateVehicleMain.
 */
package ui.listener;

import android.os.Build;

import com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity;
import com.dorrotor.hlbaselibrary.util.PermissionHelper;

public class PrivacyPermissionCallback implements PermissionHelper.OnPermissionListener {

    public final PrivacyPolicyActivity activity;

    public PrivacyPermissionCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The argument 0 is the same code that PrivacyIndexPermissionCallback maps to
            // navigateVehicleMain.
            PrivacyPolicyActivity.requestBackgroundLocation(activity, 0);
        } else {
            PrivacyPolicyActivity.navigateVehicleMain(activity);
        }
    }

    @Override
    public void onRefuse() {
        PrivacyPolicyActivity.navigateVehicleMain(activity);
    }

    @Override
    public void onAlwaysRefuse() {
        PrivacyPolicyActivity.navigateVehicleMain(activity);
    }

}
