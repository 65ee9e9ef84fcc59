/*
 * Dialog button handler that closes the dialog and then runs checkInvoiceInfo on the owning
 * ShipMemberTypeActivity. Unlike the other certification buttons, it posts no event 18.
 */
package ship.certification.listener;

import android.content.DialogInterface;

import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

public  class CertCancelListener implements DialogInterface.OnClickListener{

    public final ShipMemberTypeActivity activity;

    public CertCancelListener(ShipMemberTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkInvoiceInfo();
    }
}
