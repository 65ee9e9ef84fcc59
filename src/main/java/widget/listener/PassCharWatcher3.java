package widget.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 3 (index 2) and reports the joined password to the PayView.
 */
public class PassCharWatcher3 implements TextWatcher {
    public final PayView payView;

    public PassCharWatcher3(PayView payView) {
        this.payView = payView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PayView.onPasswordChanged(payView, s, 2);
    }
}
