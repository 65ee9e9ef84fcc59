/*
 * Loads the payment accounts for the cashier screen, keeping only those with status 1, marking the
 * first kept one as clicked and refreshing the adapter.
 */
package pay.callback;

import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.PayAcctResult;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

public class PayAccountListConsumer implements Consumer {
    public final SettlementCashierActivity activity;

    public PayAccountListConsumer(SettlementCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final CommonResponse<List<PayAcctResult>> response = (CommonResponse<List<PayAcctResult>>) o;
        // On a failure code or an empty list nothing changes, and the adapter is not refreshed.
        if (response.codeSuccess() && !ListUtil.isEmpty(response.getData())) {
            for (int i = 0; i < response.getData().size(); i++) {
                final PayAcctResult item = response.getData().get(i);
                if (item.getStatus() == 1) {
                    // Accounts are appended to the existing list rather than replacing it, so a
                    // second call adds to what is already there.
                    activity.payAccounts.add(
                        item);
                }
            }
            if (!activity.payAccounts.isEmpty()) {
                // For example, statuses 0, 1, 1 keep the last two accounts, and the first of those
                // becomes the selected one.
                activity.payAccounts.get(0).setClick(true);
            }
            activity.payModeAdapter.notifyDataSetChanged();
        }
    }
}
