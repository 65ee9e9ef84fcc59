/*
 * Ship management screen with three status tabs (已通过, 待审核, 未通过) on a ViewPager2 under a TabLayout,
 * using the ship_layout_activity_ship_manager layout. It implements DataCallback so list pages can
 * call updateTabTitle, which rewrites the matching tab label with a count.
 * ShipManagerActivity_ViewBinding binds its views.
 */
package com.dorrotor.jppt.ship.user.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dorrotor.jppt.ship.R;
import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTopTabActivity;
import com.dorrotor.hlbaselibrary.ui.fragment.HlBaseListFragment;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 船舶-管理
 */

public class ShipManagerActivity extends HLBaseTopTabActivity implements HlBaseListFragment.DataCallback {


    public String[] titles = new String[]{"已通过", "待审核", "未通过"};
    public List<String> titleList = new ArrayList<>();
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.titleBar)
    public HLCommonToolbar titleBar;
    public List<Fragment> fragments;

    /**
     * If titleList holds the titles in order, position 2 with total 3 gives the label 未通过(3).
     */
    @Override
    public void updateTabTitle(int position, List dataList, int total) {
        // The bracketed count is total. titleList must hold an
        // entry for position, or get throws.
        Objects.requireNonNull(tabLayout.getTabAt(position)).setText(titleList.get(position) + "(" + total + ")");
    }

    @Override
    public void initView() {
        super.initView();
        // With three tabs, a limit of 4 keeps every page alive while switching, so no tab's page
        // is recreated on a swipe.
        viewPager.setOffscreenPageLimit(4);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ship_layout_activity_ship_manager;
    }
}
