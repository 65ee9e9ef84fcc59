/*
 * Dismisses the dialog and then finishes the bank-card screen it holds, so the user leaves the
 * screen with no other action taken.
 */
package app.bankcard.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;

/**
 * 关闭页面
 */
public class BankCardDismissListener implements DialogInterface.OnClickListener {

    /**
     * Screen to finish on click; set once by the constructor.
     */
    public final AddBankCardActivity activity;

    public BankCardDismissListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
