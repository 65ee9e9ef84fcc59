package widget.listener;

import android.text.Editable;

import com.dorrotor.hlbaselibrary.util.SimpleTextWatcher;
import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 1 (index 0) and reports the joined password to the PayView. The watchers of the
 * other boxes are this one with their box's index.
 */
public class PassCharWatcher1 extends SimpleTextWatcher {
    public final PayView payView;
    public final int index;

    public PassCharWatcher1(PayView payView) {
        this(payView, 0);
    }

    protected PassCharWatcher1(PayView payView, int index) {
        this.payView = payView;
        this.index = index;
    }

    @Override
    public void afterTextChanged(Editable s) {
        PayView.onPasswordChanged(payView, s, index);
    }
}
