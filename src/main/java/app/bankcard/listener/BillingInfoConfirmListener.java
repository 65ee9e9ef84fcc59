/*
 * Leaves the billing-info screen for the bank-card screen. After dismissing the dialog, it starts
 * AddBankCardActivity with the values 1 and true. It then posts event 18 through EventSender on
 * the default EventBus and finishes the billing screen.
 */
package app.bankcard.listener;

import android.content.DialogInterface;

import events.EventSender;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 去银行卡页面
 */
public class BillingInfoConfirmListener implements DialogInterface.OnClickListener {

    public final AddBillingInfoActivity activity;

    public BillingInfoConfirmListener(AddBillingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The certification screen passes 0 in this position, so the bank-card screen is opened
        // with a different value from each flow.
        AddBankCardActivity.startWithCertification(AddBillingInfoActivity.getActivity(activity),
                1,
                true);
        EventSender.post(18, EventBus.getDefault());
        activity.finish();
    }
}
