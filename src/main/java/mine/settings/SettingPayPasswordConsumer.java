/*
 * Acts on the settings screen's check of whether a pay password has already been set, sending the
 * user to change it or to create one. The progress bar is hidden first whatever the outcome.
 */
package mine.settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.mine.activity.ChangePasswordActivity;
import com.dorrotor.hlbaselibrary.mine.activity.SettingActivity;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.pay.ui.activity.SetPayPasswordActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class SettingPayPasswordConsumer implements Consumer {

    public final SettingActivity activity;

    public SettingPayPasswordConsumer(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        CommonResponse<Boolean> response = (CommonResponse<Boolean>) o;
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            // On a success code the Boolean data picks the route: true opens the password-change
            // screen with mode 1, false opens the screen for setting a new pay password.
            if (response.getData()) {
                // 已设置支付密码
                ChangePasswordActivity.start(SettingActivity.contextOf(activity),
                    1);
            } else {
                ActivityUtils.startActivity(SetPayPasswordActivity.class);
            }
        } else {
            // A failure code keeps the user on the settings screen and toasts the server's error
            // text.
            SettingActivity.toastMessage(activity, response.getErrorMessage());
        }
    }
}
