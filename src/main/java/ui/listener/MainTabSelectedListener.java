package ui.listener;

import c.a.a.a.a_2;

import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTabActivity;

import i.a.a.c_2;

/**
 * Switches the pager to the chosen tab and sends a tab event for tabs 1 and 2.
 */
public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final HLBaseTabActivity activity;

    public MainTabSelectedListener(HLBaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps to the page without the scroll animation.
        activity.hlBaseTabVP.setCurrentItem(tab.getPosition(), false);
        // Tabs 1 and 2 notify their pages with event codes 38 and 39
        if (tab.getPosition() == 1) {
            a_2.k(38, c_2.b());
        } else if (tab.getPosition() == 2) {
            a_2.k(39, c_2.b());
        }
    }

    /**
     * Reselecting a tab sends no event, so tabs 1 and 2 are notified only when the selection
     * changes.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
