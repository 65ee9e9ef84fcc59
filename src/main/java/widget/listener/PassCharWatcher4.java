package widget.listener;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 4 (index 3) and reports the joined password to the PayView.
 */
public class PassCharWatcher4 extends PassCharWatcher1 {
    public PassCharWatcher4(PayView payView) {
        super(payView, 3);
    }
}
