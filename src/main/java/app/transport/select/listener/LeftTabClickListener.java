/*
 * Switches the picker to the car tab by recolouring both tab headers. If the ship tab was showing
 * (isActive false), it reloads the left list from stumpResults and the right list from the entry
 * at selectedPosition, then sets isActive to true.
 */
package app.transport.select.listener;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity;

public class LeftTabClickListener implements View.OnClickListener {
    public final TransportTypeSelectActivity activity;

    public LeftTabClickListener(TransportTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carTab.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        activity.carTab.setBackgroundResource(R.drawable.cargo_bg_tab_left_selector);
        activity.shipTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.shipTab.setBackgroundResource(R.drawable.cargo_bg_tab_right_un_selector);
        // When the car tab is already showing, this is skipped, so the lists and the current
        // category stay as they are.
        if (!activity.isActive) {
            activity.leftItems.clear();
            activity.leftItems.addAll(activity.stumpResults);
            activity.leftAdapter.notifyDataSetChanged();
            activity.rightItems.clear();
            activity.rightItems.addAll(activity.stumpResults.get(activity.selectedPosition).getItems());
            activity.rightAdapter.notifyDataSetChanged();
        }
        activity.isActive = true;
    }
}
