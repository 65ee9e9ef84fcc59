package app.bankcard.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import i.a.a.c_2;

/**
 * 确认退出
 */
public class BankCardExitListener implements DialogInterface.OnClickListener {

    public final AddBankCardActivity activity;

    public BankCardExitListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Posts MessageEvent 18 through c_2 first, then dismisses the dialog and closes this
        // screen.
        c_2.b().f(new MessageEvent(18));
        dialog.dismiss();
        activity.finish();
    }
}
