/*
 * Wraps the AMap location client to fetch a single location fix and report it through a callback.
 * It also offers static helpers that check whether the GPS or network provider is on and that open
 * the app's details page or the system location settings. The constructor builds the option set
 * once. Each getLocation call stores the listener and starts a new client with those options, and
 * that client stops and destroys itself after its first callback. The listener lives in a shared
 * field, so a later getLocation call changes where earlier, still-running clients report.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrotor.baselibrary.BaseApplication;

/**
 * 高德定位类
 */
public class GDLocationUtil {

    /**
     * Built by initOption in the constructor and reused by every client that getLocation starts.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Read when the callback fires, not when the client starts, so replacing it before a fix
     * arrives redirects that result to the new listener.
     */
    public OnLocationChangedListener mListener;

    /**
     * 新建一个默认实例
     *
     * @return 实例
     */
    public static GDLocationUtil newInstance() {
        return new GDLocationUtil();
    }

    public GDLocationUtil() {
        initOption();
    }

    /**
     * 跳转到权限设置界面
     *
     * @param activity 当前activity
     */
    public static void toLocationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page, where location permission can be
        // granted; request code 0 goes to startActivityForResult.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 0);
    }


    /**
     * 判断Gps是否可用
     */
    public static boolean isGpsProvider() {
        // Uses the application context from BaseApplication, so no Activity is needed to query the
        // provider.
        LocationManager locationManager = (LocationManager) BaseApplication.instance.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断网络定位是否可用
     */
    public static boolean isNetWorkProvider() {
        LocationManager locationManager = (LocationManager) BaseApplication.instance.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    //跳转系统设置里面的定位界面
    public static void toSystemLocationSetting(Activity activity){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
    /**
     * 初始化定位
     */
    private void init() {
        //初始化client
        final AMapLocationClient mLocationClient = new AMapLocationClient(BaseApplication.instance.getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location and a non-zero error code both lead to onFail; only error code 0
                // delivers coordinates.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {

                        if (mListener != null) {
                            mListener.onSuccess(aMapLocation.getLatitude(),aMapLocation.getLongitude(),aMapLocation);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onFail();
                        }
                    }
                } else {
                    if (mListener != null) {
                        mListener.onFail();
                    }
                }
                // Runs after success and failure alike, so each client is stopped and released
                // after its first callback, and the next getLocation builds a new one.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        });
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 初始化定位参数配置
     */
    private void initOption() {
        //初始化mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
    }


    /**
     * 获取定位坐标
     *
     * @param listener 回调接口
     */
    public void getLocation(OnLocationChangedListener listener) {
        // The listener is stored before init starts the client because the callback reads this
        // field.
        this.mListener = listener;
        init();
    }

    /**
     * onSuccess passes latitude and longitude along with the full AMapLocation for address and
     * other details; onFail carries no reason.
     */
    public interface OnLocationChangedListener {
        void onSuccess(double lat,double lon,AMapLocation aMapLocation);

        void onFail();
    }
}
