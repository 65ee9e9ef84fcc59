/*
 * Settings screen that maps taps on its rows to actions. These are opening the password screen,
 * checking for an app update, showing device info, confirming logout and checking pay-password
 * setup. The pay-password row is shown only when the running app's package name equals one fixed
 * value. The two network actions start a progress bar and run on the io scheduler. Their results
 * go, on the main thread, to consumers that receive the activity. The static helpers give those
 * callers the activity's context and toast. Tap wiring lives in SettingActivity_ViewBinding.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.flavor.ProductConfig;
import app.network.ApiServiceHolder;
import app.session.UserSession;

import mine.settings.SettingErrorConsumer;
import mine.settings.SettingPayPasswordConsumer;
import mine.settings.SettingUpdateConsumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.request.AppVersionRequest;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.LogoutUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description: 系统设置页面
 */
public class SettingActivity extends HLBaseActivity {
    @BindView(R2.id.changePayPassword)
    public RelativeLayout changePayPassword;


    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_setting;
    }

    @Override
    public void initView() {
        // GONE also removes the row from the layout, not just from view.
        changePayPassword.setVisibility("com.hlyt.zyjh".equals(AppUtils.getAppPackageName())?View.VISIBLE:View.GONE);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(R.id.toolbar).init();
    }

    @OnClick({R2.id.changePassword, R2.id.checkUpdate, R2.id.aboutDevice, R2.id.applyForWithdrawal, R2.id.tvSubmit, R2.id.changePayPassword})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.changePassword) {
            // No type extra is passed, so ChangePasswordActivity reads the default 0 and opens in
            // login-password mode.
            ActivityUtils.startActivity(ChangePasswordActivity.class);
        } else if (i == R.id.checkUpdate) {
            ProgressDialogManager.startProgressBar(mContext);
            // The request carries the product id and the current version name. The subscription is
            // kept in rxDisposable with the activity's other subscriptions.
            rxDisposable.add(
                    ApiServiceHolder.getApi().detectAppVersion(new AppVersionRequest(ProductConfig.getProductId(), AppUtils.getAppVersionName()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SettingUpdateConsumer(this), new SettingErrorConsumer(this)));
        } else if (i == R.id.aboutDevice) {
            ActivityUtils.startActivity(AboutDeviceActivity.class);
        } else if (i == R.id.applyForWithdrawal) {
        } else if (i == R.id.tvSubmit) {
            // Only the positive button logs out; dismissing or cancelling leaves the session as it
            // is.
            new AlertDialog.Builder(mContext)
                    .setTitle("确认")
                    .setMessage("确认退出？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // LogoutUtil is built with the activity before the session is cleared.
                            // The object returned by toLoginActivity then has onDestroy called on
                            // it at once.
                            LogoutUtil logoutUtil = new LogoutUtil(mActivity);
                            UserSession.clear();
                            logoutUtil.toLoginActivity().onDestroy();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog.
                    dialog.dismiss();
                }
            }).show();
        } else if (i == R.id.changePayPassword) {
            // The pay-password row first asks the server whether the member is initialized.
            // SettingPayPasswordConsumer receives the answer.
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.add(ApiServiceHolder.getApi().isMemberInitialized()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SettingPayPasswordConsumer(this), new SettingErrorConsumer(this)));

        }
    }

    /**
     * contextOf and hostContext return the same mContext.
     */
    public static Context contextOf(SettingActivity activity) {
        return activity.mContext;
    }

    public static Context hostContext(SettingActivity activity) {
        return activity.mContext;
    }

    public static void toastMessage(SettingActivity activity, String msg) {
        activity.showToast(msg);
    }
}
