/*
 * Dialog button handler used by PhoneExistenceCallback for a verified owner. It opens
 * CarOwnerInfoActivity with an empty phone and mode 2, then finishes the phone screen.
 */
package ui.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerPhoneActivity;

public class ExitAfterPhoneAddListener implements DialogInterface.OnClickListener {

    /**
     * Used only to reach the phone screen through its activity field.
     */
    public final PhoneExistenceCallback phoneCallback;

    public ExitAfterPhoneAddListener(PhoneExistenceCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarOwnerInfoActivity.launch(CarOwnerPhoneActivity.getVerifiedLaunchContext(phoneCallback.activity), "", 2);
        phoneCallback.activity.finish();
    }

}
