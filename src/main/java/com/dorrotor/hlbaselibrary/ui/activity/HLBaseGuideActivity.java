/*
 * Shows a swipeable series of full-screen guide images with a circular page indicator, and on the
 * last page shows a button that records the guide as seen and moves on. initView builds one
 * ImageView per drawable id taken from the concrete ShipGuideActivity and hands that list to
 * pagerAdapter. A page listener shows or hides the button by position. The button stores true
 * under the guide key in the "common" store, opens the main screen when logged in or the login
 * screen otherwise, and then finishes.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.flavor.ProductConfig;
import app.session.UserSession;
import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.widget.CircleIndicator;
import com.dorrotor.jppt.ship.ui.activity.ShipGuideActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public abstract class HLBaseGuideActivity extends HLBaseActivity {

  @BindView(R2.id.indicator)
  public CircleIndicator circleIndicator;
  @BindView(R2.id.btMain)
  public TextView btMain;
  @BindView(R2.id.viewPager)
  public ViewPager viewPager;

  /**
   * Filled in initView before the adapter is attached; the adapter reads it for both the count and
   * the items, so it must be set by then.
   */
  public List<View> pages;
  /**
   * Serves views that already exist rather than inflating them. instantiateItem adds the stored
   * view to the container and returns that same view as the page key, which isViewFromObject
   * matches by identity, and destroyItem removes it again.
   */
  public PagerAdapter pagerAdapter = new PagerAdapter() {

    @Override
    public int getItemPosition(@NonNull Object object) {
      // The inherited result keeps existing pages in place when the data set changes.
      return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      container.addView(pages.get(position));
      return pages.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      // Every page reports the same fixed title.
      return "title";
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.hlbase_activity_guide;
  }

  @Override
  public void initView() {
    pages = new ArrayList<>();
    // The cast requires the running activity to be ShipGuideActivity, whose guideImages array of
    // drawable ids supplies the pages; any other subclass throws ClassCastException here.
    ShipGuideActivity activity = (ShipGuideActivity) this;
    for (int i = 0; i < activity.guideImages.length; i++) {
      ImageView view = new ImageView(this);
      // Loading the drawable through Glide lets centerCrop scale it to fill each page.
      Glide.with(this)
          .load(ContextCompat.getDrawable(this, activity.guideImages[i]))
          .centerCrop()
          .into(view);
      pages.add(view);
    }
    viewPager.setAdapter(pagerAdapter);
    circleIndicator = findViewById(R.id.indicator);
    circleIndicator.setViewPager(viewPager);

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int i) {
        // Only the last index shows the button. With three images, positions 0 and 1 hide it and
        // position 2 shows it.
        if (i == pages.size() - 1) {
          btMain.setVisibility(View.VISIBLE);
        } else {
          btMain.setVisibility(View.GONE);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    btMain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Saves the seen flag under the key from ProductConfig before leaving the guide.
        MMKVHelper.getInstance("common").put(ProductConfig.GuideKey.key, true);
        if (UserSession.isLoggedIn()) {
          ActivityUtils.startActivity(ShipMainActivity.class);
        } else {
          ActivityUtils.startActivity(ShipLoginActivity.class);
        }
        finish();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
