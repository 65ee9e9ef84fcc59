/*
 * Moves the activity's ViewPager2 to the chosen tab and, for the second and third tabs, posts an
 * event on the default EventBus. Unselect and reselect do nothing. TabPageChangeCallback keeps the
 * tabs in step in the other direction.
 */
package ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTabActivity;

import org.greenrobot.eventbus.EventBus;

import events.EventSender;

public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final HLBaseTabActivity activity;

    public MainTabSelectedListener(HLBaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false switches pages without the smooth-scroll animation.
        activity.hlBaseTabVP.setCurrentItem(tab.getPosition(), false);
        // Tabs 1 and 2 notify their pages with event codes 38 and 39
        if (tab.getPosition() == 1) {
            EventSender.post(38, EventBus.getDefault());
        } else if (tab.getPosition() == 2) {
            // Tab 0 and any position above 2 post no event.
            EventSender.post(39, EventBus.getDefault());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
