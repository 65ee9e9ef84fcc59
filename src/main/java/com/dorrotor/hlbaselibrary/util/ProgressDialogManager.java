/*
 * Keeps at most one LoadingDialog in a static field: starting replaces any dialog already open,
 * and stopping clears the field before dismissing. Dialogs must be shown and dismissed on the main
 * thread, and the field has no locking, so both calls belong there.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.dialog.LoadingDialog;

/**
 * The one global loading dialog: a request starts it, its callback stops it.
 */
public class ProgressDialogManager {

    /**
     * Holds the dialog, and through it the activity context, until stopProgressBar clears it.
     */
    private static LoadingDialog loadingDialog;

    public static void startProgressBar(Context context) {
        startProgressBar(context, true);
    }

    public static void startProgressBar(Context context, boolean cancelable) {
        // A finishing activity cannot show a new window, so the request is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The previous dialog goes first, so back-to-back requests leave one dialog. A stop from
        // the first request then also closes the second request's dialog.
        stopProgressBar();
        loadingDialog = new LoadingDialog(context, null);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void stopProgressBar() {
        if (loadingDialog != null) {
            LoadingDialog dialog = loadingDialog;
            // Cleared before dismissing so a repeated or nested stop finds nothing to close.
            loadingDialog = null;
            Activity activity = findActivity(dialog.getContext());
            // Dismissing a dialog whose activity is already destroyed can throw, so such a dialog
            // is only dropped.
            if (dialog.isShowing() && !(activity != null && activity.isDestroyed())) {
                dialog.dismiss();
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Dialog contexts are often wrappers around the activity. This walks base contexts until
        // it reaches an Activity, or returns null at a non-wrapper, as with an application
        // context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
