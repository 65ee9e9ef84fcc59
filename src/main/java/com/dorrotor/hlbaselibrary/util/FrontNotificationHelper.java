/*
 * Builds, once per process, the low-importance ongoing notification for a foreground service,
 * creating its channel first on Android O and later. One shared instance holds the application
 * context and caches the built Notification, so every later getNotification call returns that same
 * object and any service can reuse it.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;

/**
 * The ongoing notification a foreground service shows (e.g. the location reporting service).
 */
public class FrontNotificationHelper {

    public static final String CHANNEL_ID = "front_service";
    public static final String CHANNEL_NAME = "后台服务";

    private static FrontNotificationHelper instance;

    public final Context context;
    public Notification notification;

    private FrontNotificationHelper(Context context) {
        // The application context is kept instead of the Service, so the static instance does not
        // hold the first service that asked.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's service is used; later calls return the existing instance whatever
     * service they pass. Synchronized so two threads cannot create two instances.
     */
    public static synchronized FrontNotificationHelper getInstance(Service service) {
        if (instance == null) {
            instance = new FrontNotificationHelper(service);
        }
        return instance;
    }

    public Notification getNotification() {
        // The channel, tap intent and notification are set up on the first call only; after that
        // the cached object comes back unchanged.
        if (notification == null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26 (O); older versions have no channel to
            // create.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Without a launch intent (no launcher activity) the notification gets no tap action.
            // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
            PendingIntent contentIntent = launch == null ? null
                    : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // An application that declares no icon has icon id 0, so a system drawable is used
            // instead.
            int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_menu_mylocation;
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(AppUtils.getAppName())
                    .setContentText("正在运行")
                    .setOngoing(true)
                    .setContentIntent(contentIntent)
                    .build();
        }
        return notification;
    }
}
