/*
 * Shows the outcome of an app-update check started from the settings screen, hiding the progress
 * bar before any dialog appears.
 */
package mine.settings;

import com.dorrotor.hlbaselibrary.dialog.AppUpDateDialog;
import com.dorrotor.hlbaselibrary.mine.activity.SettingActivity;
import com.dorrotor.hlbaselibrary.model.UpdateBean;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import app.session.UserSession;
import io.reactivex.functions.Consumer;

public class SettingUpdateConsumer implements Consumer {

    public final SettingActivity activity;

    public SettingUpdateConsumer(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<UpdateBean> response = (CommonResponse<UpdateBean>) o;
        ProgressDialogManager.stopProgressBar();
        // The update dialog appears only when the call succeeds and carries an UpdateBean; a
        // failure code and null data both lead to the same up-to-date message dialog.
        if (response.codeSuccess() && response.getData() != null) {
            // The dialog's class name is used as its fragment tag.
            AppUpDateDialog.newInstance(response.getData())
                .show(activity.getSupportFragmentManager(), AppUpDateDialog.class.getName());
        } else {
            UserSession.showMessageDialog(SettingActivity.hostContext(activity), "提示", "已经是最新版本", null);
        }
    }
}
