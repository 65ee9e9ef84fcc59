/*
 * Shows the privacy consent screen. initView builds a policy sentence with two clickable links
 * that open agreement pages in a web screen, and the click handler reacts to Agree and Cancel.
 * Agreeing stores a consent flag, then picks a module code from the running package name.
 * Depending on that code, it asks for location permission through a module-specific callback,
 * starts the next screen directly and closes this one, or does nothing further. The static helpers
 * let other code request background location or route to a main or login screen depending on
 * whether a user session exists.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import app.network.ServerConfig;
import app.flavor.ProductConfig;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;
import com.dorrotor.hlbaselibrary.util.PermissionHelper;
import com.dorrotor.hlbaselibrary.web.ui.WebActivity;

import ui.listener.PrivacyFinishPermissionCallback;
import ui.listener.PrivacyIndexPermissionCallback;
import ui.listener.PrivacyPermissionCallback;
import ui.listener.PrivacyStoragePermissionCallback;

/**
 * 用户隐私协议和个人信息权限申请
 */
public class PrivacyPolicyActivity extends HLBaseActivity {

    @BindView(R2.id.tvPolicy)
    public TextView tvPolicy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initView() {
        // A fully transparent highlight (alpha 00) keeps a tapped link from being tinted while
        // pressed.
        tvPolicy.setHighlightColor(Color.parseColor("#00FFFFFF"));
        // Each color and click span applies to the text appended just before it, so the two links
        // cover only the two bracketed titles.
        SpanUtils.with(tvPolicy)
                .append("如您同意")
                .append("《服务协议》").setForegroundColor(ContextCompat.getColor(mContext,
                R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Each link's address joins the file host with the page path from
                        // ServerConfig.
                        WebActivity.start(mContext, ServerConfig.fileHost + ServerConfig
                                .serviceAgreementUrl, "服务协议");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The underline is removed so a link stands out by color alone.
                        ds.setUnderlineText(false);
                    }
                })
                .append("和").append("《隐私政策》").setForegroundColor(ContextCompat.getColor
                (mContext, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebActivity.start(mContext, ServerConfig.fileHost + ServerConfig
                                .privacyPolicyUrl, "隐私政策");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }).append("，请点击“同意”开始接受我们的产品和服务。").create();
    }

    @OnClick({R2.id.tvAgree, R2.id.tvCancel})
    public void onClick(View v) {
        // Cancel only shows a non-cancelable notice. The screen stays open and no flag is saved,
        // so the user must still agree to go on.
        if (v.getId() == R.id.tvCancel) {
            new AlertDialog.Builder(mContext).setTitle("提示").setMessage("为了保证您正常、安全的使用远航货运app，您需要阅读并同意《服务协议》和《隐私政策》方可使用本软件。").setCancelable(false).setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).show();
        } else if (v.getId() == R.id.tvAgree) {
            // The consent flag is written before any permission request, so it stays set even if
            // the user then denies location.
            MMKVHelper.getInstance("common").put("policy", true);
            String[] bdPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            int appModule = -1;
            // Each recognised package maps to a module code. Any other package leaves -1, which no
            // case below matches, so only the flag is saved.
            switch (AppUtils.getAppPackageName()) {
                case "com.dorrotor.jppt.vehicle":
                    appModule = 0;
                    break;
                case "com.dorrotor.jppt.ship":
                    appModule = 1;
                    break;
                case "com.dorrotor.jppt.cargo":
                    appModule = 2;
                    break;
                case "com.hlyt.zyjh":
                    appModule = 4;
                    break;
                case "com.hlyt.beidou":
                    appModule = 3;
                    break;
                case "com.dorrotor.dazong":
                    appModule = 5;
                    break;
            }
            // Modules 0, 1 and 2 all ask for the same coarse and fine location pair but hand the
            // result to different callbacks; module 2 passes the pair as separate arguments.
            switch (appModule) {
                case 0:
                    //车也的特殊处理，不申请存储 ，但是需要申请定位权限
                    PermissionHelper.getInstance().checkPermission(mContext, new PrivacyPermissionCallback(this), bdPermissions);
                    break;
                case 1:
                    // ship
                    PermissionHelper.getInstance().checkPermission(mContext, new PrivacyStoragePermissionCallback(this), bdPermissions);
                    break;
                case 2:
                    // cargo
                    PermissionHelper.getInstance().checkPermission(mContext, new PrivacyFinishPermissionCallback(this), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                // Module 4 does nothing further here, so the screen stays open after agreeing.
                case 4:
                    break;
                case 3:
                    // beidou
                    if (UserSession.isLoggedIn()) {
                        // The next screen depends on whether a session is logged in; this screen
                        // is then finished and the method returns at once.
                        ActivityUtils.startActivity(AppUtils.getAppPackageName(),
                                "com.hlyt.beidou.activity.BeidouMainActivity");
                    } else {
                        ActivityUtils.startActivity(AppUtils.getAppPackageName(),
                                "com.hlyt.beidou.activity.BeidouLoginActivity");
                    }
                    finish();
                    return;
                // Both branches finish this screen. When the guide flag is already set, the main
                // screen is started; otherwise the guide screen is started.
                case 5:
                    // dazong
                    if (MMKVHelper.getInstance("common").getBoolean(ProductConfig.GuideKey.key, false)){
                        ActivityUtils.startActivity(AppUtils.getAppPackageName(),
                                "com.dorrotor.dazong.activity.MainActivity");
                        finish();
                    } else {
                        ActivityUtils.startActivity(AppUtils.getAppPackageName(),
                                "com.dorrotor.dazong.activity.DaZongGuideActivity");
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Asks only for background location and passes the given module code on to the callback.
     */
    public static void requestBackgroundLocation(PrivacyPolicyActivity activity, int appModule) {
        PermissionHelper.getInstance().checkPermission(activity.mContext, new PrivacyIndexPermissionCallback(activity, appModule),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Starts the cargo main screen for a logged-in session, or else its login screen, then
     * finishes the given activity so going back does not return to the consent screen.
     */
    public static void navigateCargoMain(PrivacyPolicyActivity activity) {
        MMKVHelper.getInstance("common").getBoolean(ProductConfig.GuideKey.key,false);
        if(UserSession.isLoggedIn()){
                ActivityUtils.startActivity(AppUtils.getAppPackageName(),"com.dorrotor.jppt.cargo.ui.activity.CargoMainActivity");
            } else {
             ActivityUtils.startActivity(AppUtils.getAppPackageName(),"com.dorrotor.jppt.cargo.user.ui.activity.CargoLoginActivity");
            }
           activity.finish();
    }

    /**
     * Same routing as navigateCargoMain, but for the vehicle module's main and login screens.
     */
    public static void navigateVehicleMain(PrivacyPolicyActivity activity) {
        MMKVHelper.getInstance("common").getBoolean(ProductConfig.GuideKey.key,false);
        if(UserSession.isLoggedIn()){
            ActivityUtils.startActivity(AppUtils.getAppPackageName(),"com.dorrotor.jppt.vehicle.ui.activity.TruckMainActivity");
        } else {
            ActivityUtils.startActivity(AppUtils.getAppPackageName(),"com.dorrotor.jppt.vehicle.user.ui.activity.TruckLoginActivity");
        }
        activity.finish();
    }

    /**
     * Same routing as navigateCargoMain, but for the ship module's main and login screens.
     */
    public static void navigateShipMain(PrivacyPolicyActivity activity) {
        MMKVHelper.getInstance("common").getBoolean(ProductConfig.GuideKey.key,false);
        if(UserSession.isLoggedIn()){
            ActivityUtils.startActivity(AppUtils.getAppPackageName(),"com.dorrotor.jppt.ship.ui.activity.ShipMainActivity");
        } else {
            ActivityUtils.startActivity(AppUtils.getAppPackageName(),"com.dorrotor.jppt.ship.user.ui" +
                    ".activity.ShipLoginActivity");
        }
        activity.finish();
    }


}
