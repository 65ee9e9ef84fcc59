/*
 * Click listener that dismisses the CommonDialog it was built with; CashierPayConsumer attaches it
 * to its failure dialog's button.
 */
package pay.callback;

import android.view.View;

import app.dialog.CommonDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public DialogDismissListener(CashierPayConsumer consumer, CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
