/*
 * Permission listener whose three outcomes (pass, refuse and always refuse) all call
 * navigateCargoMain. The permission result never changes where the user goes next; navigation just
 * waits for the request to finish.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity;
import com.dorrotor.hlbaselibrary.util.PermissionHelper;

public class PrivacyFinishPermissionCallback implements PermissionHelper.OnPermissionListener {

    public final PrivacyPolicyActivity activity;

    public PrivacyFinishPermissionCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        PrivacyPolicyActivity.navigateCargoMain(activity);
    }

    @Override
    public void onRefuse() {
        PrivacyPolicyActivity.navigateCargoMain(activity);
    }

    @Override
    public void onAlwaysRefuse() {
        PrivacyPolicyActivity.navigateCargoMain(activity);
    }

}
