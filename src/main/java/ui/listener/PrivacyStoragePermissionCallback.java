/*
 * Permission listener for the ship path. On pass it asks for background location on Android 10 and
 * later; on older versions it goes straight to navigateShipMain. Both refusal outcomes also go to
 * navigateShipMain.
 */
package ui.listener;

import android.os.Build;

import com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity;
import com.dorrotor.hlbaselibrary.util.PermissionHelper;

public class PrivacyStoragePermissionCallback implements PermissionHelper.OnPermissionListener {

    public final PrivacyPolicyActivity activity;

    public PrivacyStoragePermissionCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The argument 1 is the same code that PrivacyIndexPermissionCallback maps to
            // navigateShipMain.
            PrivacyPolicyActivity.requestBackgroundLocation(activity, 1);
        } else {
            PrivacyPolicyActivity.navigateShipMain(activity);
        }
    }

    @Override
    public void onRefuse() {
        PrivacyPolicyActivity.navigateShipMain(activity);
    }

    @Override
    public void onAlwaysRefuse() {
        PrivacyPolicyActivity.navigateShipMain(activity);
    }

}
