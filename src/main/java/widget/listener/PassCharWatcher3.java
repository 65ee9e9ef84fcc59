package widget.listener;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 3 (index 2) and reports the joined password to the PayView.
 */
public class PassCharWatcher3 extends PassCharWatcher1 {
    public PassCharWatcher3(PayView payView) {
        super(payView, 2);
    }
}
