/*
 * Splash screen that counts down, then routes once to the next screen. initView starts the
 * constants-loading service and an Rx interval. Each tick lowers countDown, and at zero
 * navigateNext chooses privacy policy, guide, ad, main or login from stored flags, the saved ad
 * image and login state. It then finishes the splash.
 */
package com.dorrotor.jppt.ship.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.dorrotor.hlbaselibrary.ui.activity.PrivacyPolicyActivity;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.user.ui.activity.ShipLoginActivity;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;

import app.flavor.ProductConfig;
import app.session.UserSession;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class ShipSplashActivity extends ShipBaseActivity {

  @BindView(R.id.tvCountDown)
  public TextView tvCountDown;

  /**
   * Seconds left; starting at 1, the first tick lowers it to 0 and navigates.
   */
  public int countDown = 1;
  /**
   * Guards navigateNext, so later interval ticks or a skip tap after the first navigation start
   * nothing more.
   */
  public boolean navigated = false;

  public final void startCountDown() {
    // First emits after one second and then every second; ticks are delivered on the main thread
    // so the TextView can be updated.
    rxDisposable
        .add(Flowable
            .interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> tickCountDown()));
  }

  public final void tickCountDown() {
    tvCountDown.bringToFront();
    tvCountDown.setText(getString(R.string.countdown, --countDown));
    if (countDown <= 0) {
      navigateNext();
    } else {
      tickCountDown();
    }
  }

  public final void navigateNext() {
    if (!navigated) {
      navigated = true;
      // Checks run in order: policy accepted, then guide seen, then whether a saved ad image
      // loads. Only when there is no ad image does login state choose between main and login.
      if (MMKVHelper.getInstance("common").getBoolean("policy",false)) {
        if (MMKVHelper.getInstance("common").getBoolean(ProductConfig.GuideKey.key, false)) {
          if (ImageUtils.getBitmap(ProductConfig.adImagePath) == null) {
            // 校验登录
            if (UserSession.isLoggedIn()) {
                ActivityUtils.startActivity(ShipMainActivity.class);
            } else {
                ActivityUtils.startActivity(ShipLoginActivity.class);
            }
          } else {
            ActivityUtils.startActivity(ShipAdActivity.class);
          }
        } else {
          ActivityUtils.startActivity(ShipGuideActivity.class);
        }
      } else {
        ActivityUtils.startActivity(PrivacyPolicyActivity.class);
      }
      // The splash finishes in every branch, and passing 0, 0 suppresses the transition animation.
      finish();
      overridePendingTransition(0, 0);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public void initView() {
      ServiceUtils.startService(LoadConstantsService.class);
      tvCountDown.bringToFront();
    tvCountDown.setText(getString(R.string.countdown, countDown));
    startCountDown();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    startCountDown();
  }
}
