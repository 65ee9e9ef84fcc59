package widget.listener;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 5 (index 4) and reports the joined password to the PayView.
 */
public class PassCharWatcher5 extends PassCharWatcher1 {
    public PassCharWatcher5(PayView payView) {
        super(payView, 4);
    }
}
