/*
 * Base service that, on Android O and later, promotes itself to the foreground using the
 * notification supplied by FrontNotificationHelper. The promotion happens in onCreate, before any
 * start command is handled. Subclasses such as the location service override onStartCommand and
 * inherit the foreground setup.
 */
package com.dorrotor.jppt.ship.service.locationservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dorrotor.hlbaselibrary.util.FrontNotificationHelper;

public class NotiService extends Service {

    public FrontNotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground promotion happens only on O and above, and only when the helper supplies a
        // notification. Otherwise the service runs as an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper = FrontNotificationHelper.getInstance(this);
            if (null != notificationHelper.getNotification()) {
                startForeground(10086, notificationHelper.getNotification());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns a bare Binder with no methods, so binding succeeds but exposes nothing callable.
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // This default asks the system to recreate the service after it is killed. LocationService
        // returns its own value instead.
        return START_STICKY;
    }

}
