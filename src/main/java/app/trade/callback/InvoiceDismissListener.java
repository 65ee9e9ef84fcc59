/*
 * Dialog button handler for the invoice screen whose click only dismisses the dialog, leaving the
 * activity open.
 */
package app.trade.callback;

import android.content.DialogInterface;

import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceActivity;

public class InvoiceDismissListener implements DialogInterface.OnClickListener {

    public InvoiceDismissListener(JpptBaseInvoiceActivity.RoleSwitchHolder holder){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
