package com.dorrotor.hlbaselibrary.mine.activity;

import android.app.AlertDialog;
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

import d.a.o.b.a_2;
import d.a.o.d.a.c_2;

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
            ActivityUtils.startActivity(ChangePasswordActivity.class);
        } else if (i == R.id.checkUpdate) {
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.c(
                    ApiServiceHolder.getService().checkAppVersion(new AppVersionRequest(ProductConfig.getProductId(), AppUtils.getAppVersionName()))
                            .f(d.a.p.a_2.b)
                            .b(d.a.j.a.a_2.a())
                            .c(new SettingUpdateConsumer(this), a_2.c_4, a_2.b, c_2.INSTANCE));
        } else if (i == R.id.aboutDevice) {
            ActivityUtils.startActivity(AboutDeviceActivity.class);
        } else if (i == R.id.applyForWithdrawal) {
        } else if (i == R.id.tvSubmit) {
            new AlertDialog.Builder(mContext)
                    .setTitle("确认")
                    .setMessage("确认退出？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogoutUtil logoutUtil = new LogoutUtil(mActivity);
                            UserSession.clear();
                            logoutUtil.toLoginActivity().onDestroy();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else if (i == R.id.changePayPassword) {
            ProgressDialogManager.startProgressBar(mContext);
            rxDisposable.c(ApiServiceHolder.getService().queryPayPassword()
                            .f(d.a.p.a_2.b)
                            .b(d.a.j.a.a_2.a())
                            .c(new SettingPayPasswordConsumer(this), new SettingErrorConsumer(this), a_2.b, c_2.INSTANCE));

        }
    }
}
