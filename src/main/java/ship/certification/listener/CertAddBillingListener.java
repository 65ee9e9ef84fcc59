/*
 * Dialog button handler that closes the dialog, starts AddBillingInfoActivity from
 * ShipMemberTypeActivity with a boolean extra, then posts event 18 on the default EventBus.
 */
package ship.certification.listener;

import android.content.DialogInterface;
import android.content.Intent;

import events.EventSender;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

import org.greenrobot.eventbus.EventBus;

public  class CertAddBillingListener implements DialogInterface.OnClickListener {
    public final ShipMemberTypeActivity activity;

    public CertAddBillingListener(ShipMemberTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent(activity, AddBillingInfoActivity.class);
        // The key string fromCertification must match the name the started screen reads it under.
        intent.putExtra("fromCertification", true);
        activity.startActivity(intent);

        EventSender.post(18, EventBus.getDefault());
    }
}
