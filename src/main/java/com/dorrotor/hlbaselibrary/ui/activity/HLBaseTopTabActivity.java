/*
 * Builds a top-tab screen with one list fragment per entry of the ship manager screen's title
 * array, shown in a ViewPager2 whose tabs TabLayoutMediator keeps in step. initView casts the
 * running activity to ShipManagerActivity and fills that activity's fragments and titleList. It
 * then hands the fragments to the nested adapter, so the bound views must already be set when
 * initView runs. TabPagerAdapter only serves those prebuilt fragments by position.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jppt.ship.user.ui.activity.ShipManagerActivity;
import com.dorrotor.jppt.ship.user.ui.fragment.ShipListFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class HLBaseTopTabActivity extends HLBaseActivity {
    @BindView(R2.id.titleBar)
    @Nullable
    public HLCommonToolbar titleBar;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager2 viewPager;

    public FragmentStateAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_top_tab_activity;
    }


    @Override
    public void initView() {
        // The toolbar is optional in the layout (bound with @Nullable), so the title is set only
        // when the toolbar exists.
        if (titleBar != null) {
            titleBar.setTitle("我的船舶");
        }
        // Pages and tab titles are built from the ship manager screen's state list
        ShipManagerActivity activity = (ShipManagerActivity) this;
        activity.fragments = new ArrayList<>();
        for (int i = 0; i < activity.titles.length; i++) {
            String stateText = activity.titles[i];
            ShipListFragment fragment = new ShipListFragment();
            Bundle bundle = new Bundle();
            // Each page gets its index as "state" in the arguments bundle and as its position on
            // the field directly.
            bundle.putInt("state", i);
            bundle.putString("stateText", stateText);
            fragment.setArguments(bundle);
            // The fragment reports back to the manager activity through callback, which is one
            // reason the running instance must be a ShipManagerActivity, as the cast above already
            // requires.
            fragment.callback = activity;
            fragment.position = i;
            activity.fragments.add(fragment);
            activity.titleList.add(activity.titles[i]);
        }
        // The adapter keeps the same list instance as activity.fragments, so later changes to that
        // list change what the pager serves.
        pagerAdapter = new TabPagerAdapter(HLBaseTopTabActivity.this, activity.fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive off-screen: with 4 titles the limit is 3, so switching tabs
        // does not rebuild a list.
        viewPager.setOffscreenPageLimit(activity.fragments.size() - 1);
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Tab text is read from titles by position, in the same order the
                        // fragments were added, so tab i labels page i.
                        tab.setText(((ShipManagerActivity) HLBaseTopTabActivity.this).titles[position]);
                    }
                }).attach();
    }


    /**
     * Serves a fixed list of already-built fragments. createFragment hands back the list entry
     * itself rather than a new instance, so positions must stay within the list's size.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {

        public List<Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
