package widget.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 6 (index 5) and reports the joined password to the PayView.
 */
public class PassCharWatcher6 implements TextWatcher {
    public final PayView payView;

    public PassCharWatcher6(PayView payView) {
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
        PayView.onPasswordChanged(payView, s, 5);
    }
}
