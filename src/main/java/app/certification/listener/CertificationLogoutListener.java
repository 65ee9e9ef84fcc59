/*
 * Logs the user out from a certification dialog. It dismisses the dialog, builds a LogoutUtil on
 * the host activity, and clears UserSession. It then routes to login and calls onDestroy on the
 * result.
 */
package app.certification.listener;

import android.content.DialogInterface;

import app.session.UserSession;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;
import com.dorrotor.hlbaselibrary.util.LogoutUtil;

/**
 * 登出用户会话
 */
public class CertificationLogoutListener implements DialogInterface.OnClickListener {

    public final DriverCertificationActivity activity;

    public CertificationLogoutListener(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The helper is built before the session is cleared, so it is created while session data
        // still exists.
        LogoutUtil logoutUtil = new LogoutUtil(DriverCertificationActivity.getHostActivity(activity));
        UserSession.clear();
        logoutUtil
                .toLoginActivity()
                .onDestroy();
    }
}
