package app.bankcard.listener;

import android.content.DialogInterface;

import common.event.EventSender;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBillingInfoActivity;

import i.a.a.c_2;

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
        // Posts event 18 through EventSender with the c_2 instance, then closes this billing
        // screen.
        dialog.dismiss();
        EventSender.postMessage(18, c_2.b());
        activity.finish();
    }
}
