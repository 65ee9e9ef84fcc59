/*
 * Dialog button handler used by PhoneExistenceCallback for an owner whose record is not verified.
 * It opens CarOwnerInfoActivity with an empty phone and mode 1, then finishes the phone screen.
 */
package ui.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerPhoneActivity;

public class ContinueAfterPhoneAddListener implements DialogInterface.OnClickListener {

    /**
     * Used only to reach the phone screen through its activity field.
     */
    public final PhoneExistenceCallback phoneCallback;

    public ContinueAfterPhoneAddListener(PhoneExistenceCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarOwnerInfoActivity.launch(CarOwnerPhoneActivity.getUnverifiedLaunchContext(phoneCallback.activity), "", 1);
        phoneCallback.activity.finish();
    }

}
