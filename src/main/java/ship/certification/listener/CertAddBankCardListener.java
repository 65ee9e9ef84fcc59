/*
 * Dialog button handler for ShipMemberTypeActivity. It closes the dialog, opens
 * AddBankCardActivity through startWithCertification with 0 and true, then posts event 18 on the
 * default EventBus.
 */
package ship.certification.listener;

import android.content.DialogInterface;

import events.EventSender;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

import org.greenrobot.eventbus.EventBus;

public  class CertAddBankCardListener implements DialogInterface.OnClickListener {

    public final ShipMemberTypeActivity activity;

    public CertAddBankCardListener(ShipMemberTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // CertAddSettlementCardListener makes the same call but passes 1 here, so this argument is
        // the only difference between the two buttons.
        AddBankCardActivity.startWithCertification(activity, 0,true);
        EventSender.post(18, EventBus.getDefault());
        }
}
