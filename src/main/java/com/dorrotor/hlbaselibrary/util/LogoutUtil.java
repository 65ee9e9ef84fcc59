package com.dorrotor.hlbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;

import app.session.UserSession;

/**
 * Ends the session and returns to the login screen with every other screen closed.
 * Use: {@code new LogoutUtil(activity).toLoginActivity().onDestroy();}
 */
public class LogoutUtil {

    public Activity activity;

    public LogoutUtil(Activity activity) {
        this.activity = activity;
    }

    public LogoutUtil toLoginActivity() {
        UserSession.clear();
        Context context = activity != null ? activity : Utils.getApp();
        Intent intent = new Intent(context, ShipLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The screens open now are closed; the login screen starts after them.
        ActivityUtils.finishAllActivities();
        context.startActivity(intent);
        return this;
    }

    /**
     * Drops the activity reference.
     */
    public void onDestroy() {
        activity = null;
    }
}
