/*
 * Dialog button handler for the receipt screen whose click only dismisses the dialog, leaving the
 * activity open.
 */
package app.trade.callback;

import android.content.DialogInterface;

import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseReceiptActivity;

public class ReceiptDismissListener implements DialogInterface.OnClickListener {

    public ReceiptDismissListener(JpptBaseReceiptActivity.RoleSwitchHolder holder){
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
