/*
 * Sends the user from driver certification to adding a bank card. After dismissing the dialog, it
 * starts AddBankCardActivity with 0 and true, then finishes the certification screen.
 */
package app.certification.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;

/**
 * 跳转至添加银行卡
 */
public class CertificationToBankCardListener implements DialogInterface.OnClickListener {

    public final DriverCertificationActivity activity;

    public CertificationToBankCardListener(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The billing flow passes 1 in this position instead.
        AddBankCardActivity.startWithCertification(activity, 0, true);
        activity.finish();
    }
}
