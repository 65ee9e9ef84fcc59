/*
 * Handles the result of submitting a payment on the settlement cashier screen. On a success code
 * it closes the password dialog if there is one, shows the response message, returns RESULT_OK to
 * the caller, finishes and opens the pay-success screen. On a failure code it shows a cancelable
 * notice dialog whose only button dismisses it through DialogDismissListener. The progress bar is
 * hidden first in both cases.
 */
package pay.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.PaySuccessActivity;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SettlementCashierActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import app.dialog.CommonDialog;
import io.reactivex.functions.Consumer;

public class CashierPayConsumer implements Consumer {
    public final SettlementCashierActivity activity;

    public CashierPayConsumer(SettlementCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        final BaseResponse response = (CommonResponse) o;
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            // PayPasswordCheckConsumer stores this dialog on the activity, and it may not be set,
            // so it is dismissed only when present.
            final DialogFragment passwordDialog = activity.passwordDialog;
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
            // getErrorMessage is shown even on success, so whatever text the server sends becomes
            // the success notice.
            activity.showToast(response.getErrorMessage());
            final Intent intent = new Intent();
            // RESULT_OK tells the caller the payment went through before this screen finishes and
            // the success screen opens.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            ActivityUtils.startActivity(PaySuccessActivity.class);
        } else {
            final CommonDialog dialog =
                new CommonDialog(SettlementCashierActivity.getActivityContext(
                    activity));
            dialog.setCancelable(true);
            dialog.titleView.setText("提示");
            dialog.titleView.setVisibility(View.VISIBLE);
            final String sub = response.getErrorMessage();
            dialog.contentView.setText(sub);
            // An empty message hides the content with INVISIBLE rather than GONE, so the view
            // still takes up its space in the dialog.
            dialog.contentView.setVisibility(TextUtils.isEmpty(sub) ?
                                                 View.INVISIBLE : View.VISIBLE);
            dialog.cancelView.setText("知道了");
            dialog.cancelView.setVisibility(View.VISIBLE);
            // The button only dismisses the dialog, leaving the cashier screen open so the user
            // can try again.
            dialog.cancelView.setOnClickListener(new DialogDismissListener(this,
                dialog));
            dialog.show();

        }
    }
}
