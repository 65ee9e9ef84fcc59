/*
 * Moves a dialog's window to the bottom of the screen, full width, with the height of its content.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class DialogHelper {

    /**
     * Shows the dialog full width at the bottom of the screen.
     */
    public static void setShowAtBottom(Dialog dialog) {
        // A dialog with no window yet is left unchanged.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the content reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed parameters take effect only once they are written back.
        window.setAttributes(layoutParams);
    }
}
