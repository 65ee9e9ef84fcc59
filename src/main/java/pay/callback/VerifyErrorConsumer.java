/*
 * Error callback for the identity-check screen that only hides the progress bar, with no logging
 * and no message.
 */
package pay.callback;

import com.dorrotor.hlbaselibrary.pay.ui.activity.VerifyIdentidyActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class VerifyErrorConsumer implements Consumer {
    public VerifyErrorConsumer(VerifyIdentidyActivity activity) {
    }

    @Override
    public void accept(Object o) {
        ProgressDialogManager.stopProgressBar();
    }
}
