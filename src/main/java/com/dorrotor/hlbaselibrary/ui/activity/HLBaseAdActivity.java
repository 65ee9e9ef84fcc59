/*
 * Shows a splash ad image with a skip label that counts down once per second, then opens the main
 * screen when a user session is logged in, or the login screen otherwise. initView reads the ad
 * settings stored as JSON under "ad" in the "common" store and takes the display duration from
 * them. It then starts a chain in which startCountDown and tickCountDown call each other through
 * one-second timers held in rxDisposable, so clearing that container stops the chain. Tapping the
 * label leaves early, and tapping the image opens the ad's link when the settings mark it as a
 * redirect.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.flavor.ProductConfig;
import app.session.UserSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.result.ActivityResult;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 开屏广告基类
 */
public abstract class HLBaseAdActivity extends HLBaseActivity {

  @BindView(R2.id.tvCountDown)
  public TextView tvCountDown;
  @BindView(R2.id.ivAd)
  public ImageView ivAd;

  /**
   * Seconds left on the label; it stays 3 when no ad settings are stored, and is otherwise
   * replaced by the stored display duration.
   */
  public int countDown = 3;
  /**
   * Null when no ad settings were stored; onClick checks it before reading the redirect fields.
   */
  public ActivityResult adResult;

  @Override
  public int getLayoutId() {
    return R.layout.hlbase_activity_ad;
  }

  @Override
  public void initView() {
    adResult = GsonUtils.fromJson(
        MMKVHelper.getInstance("common").getString("ad"), ActivityResult.class);
    if (adResult != null) {
      countDown = adResult.getDisplayDuration();
    }
    tvCountDown.bringToFront();
    tvCountDown.setText(getString(R.string.skip_sec, countDown));
    Glide.with(mContext).load(ProductConfig.adImagePath).into(ivAd);
    startCountDown();
  }

  // Schedules the next countdown tick one second from now
  public final void startCountDown() {
    rxDisposable.add(Flowable.timer(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> tickCountDown()));
  }

  public final void tickCountDown() {
    tvCountDown.bringToFront();
    // The value is decremented before it is shown. Starting at 3, the label reads 2, 1 and then 0,
    // and navigation happens on the tick that reaches 0, three seconds after initView. A stored
    // duration of 0 or less still waits one tick before leaving.
    tvCountDown.setText(getString(R.string.skip_sec, --countDown));
    if (countDown <= 0) {
      if (UserSession.isLoggedIn()) {
        ActivityUtils.startActivity(ShipMainActivity.class);
      } else {
        ActivityUtils.startActivity(ShipLoginActivity.class);
      }
      finish();
    } else {
      startCountDown();
    }
  }

  @OnClick({R2.id.tvCountDown, R2.id.ivAd})
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.tvCountDown) {
      // Cancels the pending timer first, so a later tick cannot open a second screen after this
      // one has finished.
      rxDisposable.clear();
      if (UserSession.isLoggedIn()) {
        ActivityUtils.startActivity(ShipMainActivity.class);
      } else {
        ActivityUtils.startActivity(ShipLoginActivity.class);
      }
      finish();
    } else if (i == R.id.ivAd) {
      // Only the string "1" counts as a redirect; any other value, or missing settings, leaves a
      // tap on the image with no effect.
      if (adResult != null && "1".equals(adResult.getIsRedirect())) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adResult.getRedirectUrl())));
      }
    }
  }
}
