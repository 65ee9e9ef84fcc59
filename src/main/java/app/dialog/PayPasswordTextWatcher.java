/*
 * Watches a pay-password digit view. When the text becomes exactly one character, it joins the
 * texts of the six slots into enteredPassword, posts that on EventBus as a MessageEvent with code
 * 23, and closes the dialog.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrotor.hlbaselibrary.dialog.EnterPayPasswordDialog;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PayPasswordTextWatcher implements TextWatcher {

    public final EnterPayPasswordDialog dialog;

    public PayPasswordTextWatcher(EnterPayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A length of 1 means a digit was just set; clearing a slot to "" on backspace does not
        // trigger this.
        if (s.toString().length() == 1) {
            dialog.enteredPassword = "";
            for (int i=0;i<6;i++){
                // Each slot is trimmed, and empty slots add nothing; for example,
                // "1","2","","","","" gives "12".
                dialog.enteredPassword = dialog.enteredPassword + dialog.passViews[i].getText().toString().trim();
            }
            EventBus.getDefault().post(new MessageEvent(23, dialog.enteredPassword));
            dialog.dismiss();
        }
    }
}
