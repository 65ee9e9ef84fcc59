/*
 * Dialog button handler that dismisses the dialog, then finishes the invoice activity held by the
 * RoleSwitchHolder, which closes that screen.
 */
package app.trade.callback;

import android.content.DialogInterface;

import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceActivity;

public class InvoiceExitListener implements DialogInterface.OnClickListener {
    public final JpptBaseInvoiceActivity.RoleSwitchHolder holder;

    public InvoiceExitListener(JpptBaseInvoiceActivity.RoleSwitchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
