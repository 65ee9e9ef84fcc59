/*
 * A Runnable that TokenAuthenticator posts to an activity's UI thread when the token refresh
 * fails, showing an alert that cannot be cancelled. Its single button clears the stored login
 * through UserSession, then calls toLoginActivity().onDestroy() on the LogoutUtil built for that
 * same activity.
 */
package app.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.util.LogoutUtil;

import app.session.UserSession;

/**
 * 登录过期显示
 */

public class SessionExpiredDialog implements Runnable {
    public final Activity activity;
    public final LogoutUtil logoutUtil;

    public SessionExpiredDialog(TokenAuthenticator tokenAuthenticator, Activity activity, LogoutUtil logoutUtil) {
        this.activity = activity;
        this.logoutUtil = logoutUtil;
    }


    @Override
    public void run() {
        // Building and showing the dialog has to happen on the UI thread, which is why this code
        // runs as a posted Runnable rather than inside the authenticator.
        new AlertDialog.Builder(this.activity)
                .setTitle("提示")
                .setMessage("用户登录信息已经超时，请登录")
                .setCancelable(false)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UserSession.clearLoginInfo();
                        logoutUtil.toLoginActivity().onDestroy();
                    }
                })
                .show();
    }
}
