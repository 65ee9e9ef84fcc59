package widget.listener;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 6 (index 5) and reports the joined password to the PayView.
 */
public class PassCharWatcher6 extends PassCharWatcher1 {
    public PassCharWatcher6(PayView payView) {
        super(payView, 5);
    }
}
