package widget.listener;

import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * Watches password box 2 (index 1) and reports the joined password to the PayView.
 */
public class PassCharWatcher2 extends PassCharWatcher1 {
    public PassCharWatcher2(PayView payView) {
        super(payView, 1);
    }
}
