/*
 * Dialog button handler that sends the user from ShipMemberTypeActivity to AddBankCardActivity. It
 * differs from CertAddBankCardListener only in the second argument to startWithCertification.
 */
package ship.certification.listener;

import android.content.DialogInterface;

import events.EventSender;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

import org.greenrobot.eventbus.EventBus;

public class CertAddSettlementCardListener implements DialogInterface.OnClickListener {
    public final ShipMemberTypeActivity activity;

    public CertAddSettlementCardListener(ShipMemberTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as the bank card button, but passes mode 1,
     * then posts event 18.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AddBankCardActivity.startWithCertification(activity, 1,true);
        EventSender.post(18, EventBus.getDefault());
    }
}
