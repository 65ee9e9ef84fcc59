/*
 * Switches the picker to the ship tab, recolouring the tab headers the opposite way from
 * LeftTabClickListener. If the car tab was showing, it reloads the left list from
 * vesselTypeResults and the right list from their first entry, then sets isActive to false.
 */
package app.transport.select.listener;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity;

public class RightTabClickListener implements View.OnClickListener {
    public final com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity activity;

    public RightTabClickListener(TransportTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.carTab.setBackgroundResource(R.drawable.cargo_bg_tab_left_un_selector);
        activity.shipTab.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        activity.shipTab.setBackgroundResource(R.drawable.cargo_bg_tab_right_selector);
        if (activity.isActive) {
            activity.leftItems.clear();
            activity.leftItems.addAll(activity.vesselTypeResults);
            activity.leftAdapter.notifyDataSetChanged();
            activity.rightItems.clear();
            // This line opens the first vessel category, not selectedPosition; an empty
            // vesselTypeResults would throw IndexOutOfBoundsException here.
            activity.rightItems.addAll(activity.vesselTypeResults.get(0).getItems());
            activity.rightAdapter.notifyDataSetChanged();
        }
        activity.isActive = false;
    }
}
