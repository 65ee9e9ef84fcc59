/*
 * Permission listener that ignores the outcome and routes by type: 0 goes to navigateVehicleMain
 * and 1 goes to navigateShipMain, for pass, refuse and always refuse alike.
 */
package ui.listener;

import com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity;
import com.dorrotor.hlbaselibrary.util.PermissionHelper;

public class PrivacyIndexPermissionCallback implements PermissionHelper.OnPermissionListener {

    public final PrivacyPolicyActivity activity;
    /**
     * Only 0 and 1 are handled; any other value makes every callback return without navigating.
     */
    public final int type;

    public PrivacyIndexPermissionCallback(PrivacyPolicyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onPass() {
        if (type == 0) {
            PrivacyPolicyActivity.navigateVehicleMain(activity);
        } else if (type == 1) {
            PrivacyPolicyActivity.navigateShipMain(activity);
        }
    }

    @Override
    public void onRefuse() {
        if (type == 0) {
            PrivacyPolicyActivity.navigateVehicleMain(activity);
        } else if (type == 1) {
            PrivacyPolicyActivity.navigateShipMain(activity);
        }
    }

    @Override
    public void onAlwaysRefuse() {
        if (type == 0) {
            PrivacyPolicyActivity.navigateVehicleMain(activity);
        } else if (type == 1) {
            PrivacyPolicyActivity.navigateShipMain(activity);
        }
    }

}
