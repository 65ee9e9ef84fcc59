/*
 * Starts the member-type certification screen from the activity on top, or from the application
 * context with a new task when no activity is on top.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

/**
 * Opens the certification flow (the member-type choice) from the top activity.
 */
public class JumpCertificationUtil {

    public static void jump() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            topActivity.startActivity(new Intent(topActivity, ShipMemberTypeActivity.class));
        } else {
            Intent intent = new Intent(Utils.getApp(), ShipMemberTypeActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }
}
