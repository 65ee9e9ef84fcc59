package com.dorrotor.hlbaselibrary.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * Asks for runtime permissions through utilcode's PermissionUtils and reports the outcome:
 * all granted, refused, or refused with "don't ask again".
 */
public class PermissionHelper {

    private static PermissionHelper instance;

    public interface OnPermissionListener {
        void onPass();

        void onRefuse();

        /**
         * Refused for good ("don't ask again"); by default the same as a refusal.
         */
        default void onAlwaysRefuse() {
            onRefuse();
        }
    }

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Granted permissions pass at once; otherwise the system dialog is shown over the top activity.
     */
    public void checkPermission(Context context, OnPermissionListener listener, String... permissions) {
        if (PermissionUtils.isGranted(permissions)) {
            listener.onPass();
            return;
        }
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        listener.onPass();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        if (!deniedForever.isEmpty()) {
                            listener.onAlwaysRefuse();
                        } else {
                            listener.onRefuse();
                        }
                    }
                })
                .request();
    }
}
