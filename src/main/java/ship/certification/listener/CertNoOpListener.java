/*
 * Dialog button handler that only closes the dialog and posts event 18 on the default EventBus.
 * The activity passed to the constructor is not kept.
 */
package ship.certification.listener;

import android.content.DialogInterface;

import events.EventSender;

import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

import org.greenrobot.eventbus.EventBus;

public class CertNoOpListener implements DialogInterface.OnClickListener {
    public CertNoOpListener(ShipMemberTypeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventSender.post(18, EventBus.getDefault());
    }
}
