/*
 * Acts on the check of whether the user has a pay password before paying. If one exists it opens
 * the password entry dialog; if not it sends the user to set one; on a failure code it shows the
 * server's notice.
 */
package pay.callback;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.dialog.EnterPayPasswordDialog;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;

import io.reactivex.functions.Consumer;

public class PayPasswordCheckConsumer implements Consumer {
    public final SettlementCashierActivity activity;

    public PayPasswordCheckConsumer(SettlementCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final CommonResponse<Boolean> response = (CommonResponse<Boolean>) o;
        if (response.codeSuccess()) {
            if (response.getData()) {
                // The dialog is kept on the activity so CashierPayConsumer can dismiss it after a
                // successful payment. It reads cashierResult and the amount text in tvMoney, so
                // the cashier info must have loaded first.
                activity.passwordDialog =
                    EnterPayPasswordDialog.newInstance(String.valueOf(activity.tvMoney.getText()),
                        activity.cashierResult.getPaymentNumber());
                activity.passwordDialog.show(activity.getSupportFragmentManager()
                    , "");
            } else {
                ActivityUtils.startActivity(SetPayPasswordActivity.class);
            }
        } else {
            SettlementCashierActivity.showNoticeToast(activity,
                response.getErrorMessage());
        }
    }
}
