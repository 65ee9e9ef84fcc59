/*
 * Base dialog that removes the title bar and makes the window background transparent, so the
 * content layout draws its own background. It keeps the window attributes in layoutParams, set to
 * fill the screen and center.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrotor.hlbaselibrary.R;

public class FullWidthDialog extends Dialog {
    public WindowManager.LayoutParams layoutParams;

    public FullWidthDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, which subclasses call after this constructor;
        // requesting a window feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.hlbase_transparent_bg);
        Window win = this.getWindow();
        layoutParams = win.getAttributes();
        // Keeps the window contents fully opaque.
        layoutParams.alpha = 1.0F;
        win.setAttributes(layoutParams);
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }
    }
}
