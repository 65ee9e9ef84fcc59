/*
 * Confirms leaving the bank-card screen. On click it broadcasts a MessageEvent on the default
 * EventBus for any registered subscriber, then dismisses the dialog and finishes the held
 * activity.
 */
package app.bankcard.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认退出
 */
public class BankCardExitListener implements DialogInterface.OnClickListener {

    /**
     * Activity finished after the event is posted; supplied by the constructor and never
     * reassigned.
     */
    public final AddBankCardActivity activity;

    public BankCardExitListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Posts MessageEvent 18 through EventBus first, then dismisses the dialog and closes this
        // screen.
        EventBus.getDefault().post(new MessageEvent(18));
        dialog.dismiss();
        activity.finish();
    }
}
