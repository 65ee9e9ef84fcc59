/*
 * Fills a read-only screen with four labelled lines of device and app details. getLayoutId
 * supplies the layout whose views are bound to the four fields. initView reads those bound views,
 * so binding has to be done before it is called. It sets each text once from the blankj utility
 * calls.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;

/**
 * 设备信息: model, Android version, device id and app version (started from SettingActivity).
 */
public class AboutDeviceActivity extends HLBaseActivity {

    @BindView(R2.id.tvDeviceModel)
    public TextView tvDeviceModel;
    @BindView(R2.id.tvAndroidVersion)
    public TextView tvAndroidVersion;
    @BindView(R2.id.tvDeviceIdentification)
    public TextView tvDeviceIdentification;
    @BindView(R2.id.tvAppVersion)
    public TextView tvAppVersion;

    @Override
    public int getLayoutId() {
        // The layout must contain views with the four R2 ids bound above, or binding fails.
        return R.layout.hlbase_activity_about_device;
    }

    @Override
    public void initView() {
        // Manufacturer and model are joined by a single space after the label.
        tvDeviceModel.setText("设备型号：" + DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        tvAndroidVersion.setText("Android版本：" + DeviceUtils.getSDKVersionName());
        tvDeviceIdentification.setText("设备标识：" + DeviceUtils.getUniqueDeviceId());
        tvAppVersion.setText("App版本：" + AppUtils.getAppVersionName());
    }
}
