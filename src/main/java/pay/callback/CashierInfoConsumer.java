/*
 * Fills the settlement cashier screen from the cashier-info response, storing the result on the
 * activity for later steps such as the pay-password dialog. On a failure code or null data it
 * toasts the server's error instead.
 */
package pay.callback;

import android.view.View;

import com.dorrotor.hlbaselibrary.model.CashierResult;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;

import io.reactivex.functions.Consumer;

public class CashierInfoConsumer implements Consumer {
    public final SettlementCashierActivity activity;

    public CashierInfoConsumer(SettlementCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final CommonResponse<CashierResult> response = (CommonResponse<CashierResult>) o;
        if (response.codeSuccess() && response.getData() != null) {
            // The result is stored before the views are filled because other callbacks read
            // cashierResult later, for example to get the payment number.
            activity.cashierResult = response.getData();
            // The countdown text shows only for a value above zero; for zero or less it is hidden,
            // yet the helper is still started with that value.
            activity.tvCountDown.setVisibility(
                activity.cashierResult.getCountDown() > 0L ? View.VISIBLE
                    : View.GONE);
            activity.countDownHelper.startCounting(
                activity.cashierResult.getCountDown());
            activity.tvMoney.setText(String.valueOf(activity.cashierResult.getPaymentAmt()));
            activity.tvPayNum.setText("支付笔数 ："+activity.cashierResult.getPaymentNumber());
        } else {
            SettlementCashierActivity.showMessageToast(activity,
                response.getErrorMessage());
        }
    }
}
