/*
 * Behaves like CertNoOpListener: it dismisses the dialog, then posts event 18 on the default
 * EventBus. It ignores the activity given to its constructor.
 */
package ship.certification.listener;

import android.content.DialogInterface;

import events.EventSender;

import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

import org.greenrobot.eventbus.EventBus;

public class CertPostEventListener implements DialogInterface.OnClickListener {
    public CertPostEventListener(ShipMemberTypeActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventSender.post(18, EventBus.getDefault());
    }
}
