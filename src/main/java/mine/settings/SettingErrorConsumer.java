/*
 * Error callback for requests from the settings screen: it hides the progress bar and logs the
 * Throwable's toString at debug level, so both class name and message appear.
 */
package mine.settings;

import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.mine.activity.SettingActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class SettingErrorConsumer implements Consumer {
    public SettingErrorConsumer(SettingActivity activity) {
    }

    @Override
    public void accept(Object o) {
        Throwable restError = (Throwable) o;
        ProgressDialogManager.stopProgressBar();
        LogUtils.d(restError.toString());
    }
}
