/*
 * Cancels a pending web file chooser by reporting no selection to the activity's stored callback.
 */
package web;

import android.view.View;

import com.dorrotor.hlbaselibrary.web.ui.WebActivity;

public class FileChooserCancelListener implements View.OnClickListener {
    public final WebActivity activity;

    public FileChooserCancelListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fileChooserCallback.onReceiveValue(null);
        // The reference is cleared after the null result is delivered.
        activity.fileChooserCallback = null;
    }
}
