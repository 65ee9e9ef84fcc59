/*
 * Closes the billing-info screen from a dialog. Unlike the bank-card exit listener, it dismisses
 * the dialog before posting the event and then finishes the screen.
 */
package app.bankcard.listener;

import android.content.DialogInterface;

import events.EventSender;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认退出
 */
public class BillingInfoExitListener implements DialogInterface.OnClickListener {

    public final AddBillingInfoActivity activity;

    public BillingInfoExitListener(AddBillingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Posts event 18 through EventSender with the default EventBus, then closes this billing
        // screen.
        dialog.dismiss();
        EventSender.post(18, EventBus.getDefault());
        activity.finish();
    }
}
