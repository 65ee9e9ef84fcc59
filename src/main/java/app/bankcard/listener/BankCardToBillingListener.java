/*
 * Moves from the bank-card screen to the billing-info screen. The click dismisses the dialog,
 * starts AddBillingInfoActivity with the current fromCertification flag, and finishes the
 * bank-card screen.
 */
package app.bankcard.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;

/**
 * 跳转至添加发票
 */
public class BankCardToBillingListener implements DialogInterface.OnClickListener {

    public final AddBankCardActivity activity;

    public BankCardToBillingListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, AddBillingInfoActivity.class);
        // The key string is the only link to the receiving screen, so renaming it on one side
        // alone drops the flag.
        intent.putExtra("fromCertification", activity.fromCertification);
        activity.startActivity(intent);
        activity.finish();
    }
}
