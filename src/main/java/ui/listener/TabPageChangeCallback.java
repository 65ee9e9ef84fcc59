/*
 * Selects the tab that matches the page the ViewPager2 lands on, the reverse direction of
 * MainTabSelectedListener.
 */
package ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTabActivity;

import java.util.Objects;

public class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final HLBaseTabActivity activity;

    public TabPageChangeCallback(HLBaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // requireNonNull throws if the tab layout has no tab at this position, for example when it
        // has fewer tabs than the pager has pages.
        Objects.requireNonNull(activity.mainTabLayout.getTabAt(position)).select();
    }

}
