/*
 * Clickable span on the login screen that opens the registration activity and waits for its
 * result.
 */
package user.span;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrotor.hlbaselibrary.user.ui.activity.HLBaseRegisterActivity;
import com.dorrotor.hlbaselibrary.user.ui.activity.HlBaseLoginActivity;

/**
 * Description: 注册跳转<br>
 */
public class RegisterNavigationSpan extends ClickableSpan {

    public final HlBaseLoginActivity loginActivity;

    public RegisterNavigationSpan(HlBaseLoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View widget) {
        // 跳转注册
        Intent intent = new Intent(loginActivity, HLBaseRegisterActivity.class);
        // Request code 17 is what the login activity's onActivityResult receives back when
        // registration ends.
        loginActivity.startActivityForResult(intent, 17);
    }
}
