/*
 * Error callback for a cashier-account request on the settlement cashier screen: it hides the
 * progress bar and writes the Throwable's toString to the debug log, showing nothing to the user.
 */
package pay.callback;

import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CashierAccountErrorConsumer implements Consumer {
    public CashierAccountErrorConsumer(SettlementCashierActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable restError = (Throwable) o;
        ProgressDialogManager.stopProgressBar();
        LogUtils.d(restError.toString());
    }
}
