/*
 * Back-button handler that finishes the toolbar's activity, but only when both its back image and
 * its activity are set.
 */
package widget.listener;

import android.view.View;

import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class ToolbarBackListener implements View.OnClickListener {
    public final HLCommonToolbar toolbar;

    public ToolbarBackListener(HLCommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.backImage != null && toolbar.activity != null)
            toolbar.activity.finish();
    }
}
