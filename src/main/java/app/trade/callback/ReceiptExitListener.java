/*
 * Dialog button handler that dismisses the dialog, then finishes the receipt activity held by the
 * RoleSwitchHolder, which closes that screen.
 */
package app.trade.callback;

import android.content.DialogInterface;

import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseReceiptActivity;

public class ReceiptExitListener implements DialogInterface.OnClickListener {

    public final JpptBaseReceiptActivity.RoleSwitchHolder holder;

    public ReceiptExitListener(JpptBaseReceiptActivity.RoleSwitchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
