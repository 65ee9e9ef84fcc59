/*
 * Logs a Throwable from a cashier-screen stream at debug level without touching the progress bar,
 * unlike the other cashier error consumers.
 */
package pay.callback;

import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;

import io.reactivex.functions.Consumer;

public class CashierThrowableLogger implements Consumer {
    public CashierThrowableLogger(SettlementCashierActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        LogUtils.d(throwable.toString());
    }
}
