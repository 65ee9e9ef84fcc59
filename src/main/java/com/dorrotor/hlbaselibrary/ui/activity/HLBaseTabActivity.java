/*
 * Builds the main screen as a TabLayout over a ViewPager2 of fragments, with tab labels, icons and
 * fragments taken from the concrete ShipMainActivity. initView creates the fragment adapter and
 * adds one custom-view tab per title. It then connects the pager and the tabs through the two
 * listener classes. Swiping is turned off, so pages change only from code.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import ui.listener.TabPageChangeCallback;
import ui.listener.MainTabSelectedListener;

import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 主界面TabActivity
 */

public abstract class HLBaseTabActivity extends HLBaseActivity {
  @BindView(R2.id.hlBaseTabVP)
  public ViewPager2 hlBaseTabVP;
  @BindView(R2.id.mainTabLayout)
  public TabLayout mainTabLayout;

  @Override
  public int getLayoutId() {
    return R.layout.hlbase_tab_activity;
  }

  @Override
  public void initView() {
    // Requires the running activity to be ShipMainActivity. Its tabFragments, tabTitles and
    // tabIcons arrays line up by index, and tabIcons needs at least as many entries as tabTitles
    // or the second loop throws.
    ShipMainActivity activity = (ShipMainActivity) this;
    FragmentTabAdapter fragmentAdapter =
        new FragmentTabAdapter(
            this,
            new ArrayList<>(Arrays.asList(activity.tabFragments)));
    hlBaseTabVP.setAdapter(fragmentAdapter);
    // All tabs are added first and customised in a second pass, so getTabAt finds each one;
    // requireNonNull turns a missing tab into an immediate exception.
    for (int i = 0; i < activity.tabTitles.length; i++) {
      mainTabLayout.addTab(mainTabLayout.newTab());
    }
    for (int i = 0; i < activity.tabTitles.length; i++) {
      TabLayout.Tab tab = Objects.requireNonNull(mainTabLayout.getTabAt(i));
      View view = LayoutInflater.from(this).inflate(R.layout.hlbase_tab_tab, null);
      TextView item = (TextView) view.findViewById(R.id.tab_text);
      ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
      item.setText(activity.tabTitles[i]);
      icon.setImageResource(activity.tabIcons[i]);
      tab.setCustomView(view);
    }
    hlBaseTabVP.registerOnPageChangeCallback(new TabPageChangeCallback(this));
    mainTabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
    // With user input off, the pager moves only through calls such as setCurrentItem.
    hlBaseTabVP.setUserInputEnabled(false);
    //设置预加载
    hlBaseTabVP.setOffscreenPageLimit(4);
    hlBaseTabVP.setCurrentItem(0);
  }

  /**
   * Serves fragments from a fixed list by position, returning the stored instance for each index,
   * so the count and order of pages follow the list.
   */
  public static class FragmentTabAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public FragmentTabAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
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
