/*
 * Foreground-capable service that keeps reporting the device position for one waybill while it
 * runs. Each start command must carry a Waybill under the "data" extra. It then configures the
 * AMap client for repeating high-accuracy fixes, and every successful fix is posted to the
 * trajectory API together with the waybill's identifiers. The waybill field is shared between the
 * start path and the listener, so a later start command switches which waybill subsequent uploads
 * report. Network calls are collected in one CompositeDisposable, which onDestroy disposes after
 * stopping location updates.
 */
package com.dorrotor.jppt.ship.service.locationservice;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.jpptbaselibrary.model.Waybill;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import ship.api.ShipApiHolder;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocationService extends NotiService {

    /**
     * Holds every pending upload so onDestroy can cancel them together. Once disposed it cancels
     * anything added later.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public Waybill waybill;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no "data" extra, or a waybill without an id, stops the service instead of
        // tracking.
        if (intent.getSerializableExtra("data") != null) {
            waybill = (Waybill) intent.getSerializableExtra("data");
            if (waybill == null || waybill.getId() == null) {
                stopSelf();
            } else {
                // Stops an existing client before reconfiguring it, so a repeated start with a new
                // waybill restarts updates under the new options instead of stacking them.
                if (null != locationClient) {
                    locationClient.stopLocation();
                }
                //初始化client
                if (null == locationClient) {
                    locationClient = new AMapLocationClient(getApplicationContext());
                }
                //设置定位参数
                locationOption = new AMapLocationClientOption();
                // 设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置是否单次定位
                locationOption.setOnceLocation(false);
                // 设置是否使用缓存定位
                locationOption.setLocationCacheEnable(false);
                // 设置定位间隔,单位毫秒
                locationOption.setInterval(5 * 60 * 1000);
                //设置是否返回地址信息
                locationOption.setNeedAddress(true);
                // 给定位客户端对象设置定位参数
                locationClient.setLocationOption(locationOption);
                // Set on every start. It is the same listener instance, so re-registering it does
                // not create a second upload path.
                locationClient.setLocationListener(locationListener);
                // 启动定位
                locationClient.startLocation();
            }
        } else {
            stopSelf();
        }

        //服务被系统终止后会重建，并重新传入最后的intent
        return START_REDELIVER_INTENT;
    }

    /**
     * Uploads only fixes whose error code is 0. Failed fixes are dropped without retry, and the
     * next scheduled fix is the next chance to upload.
     */
    public AMapLocationListener locationListener = aMapLocation -> {
        if (aMapLocation.getErrorCode() == 0) {
            //上传定位结果
            uploadLocation(aMapLocation);
        }
    };

    /**
     * 上传位置
     */
    public final void uploadLocation(AMapLocation aMapLocation) {
        // Reads the waybill field at upload time, so it reports whichever waybill the most recent
        // start command stored.
        Map<String,Object> params = new HashMap<>();
        params.put("waybillId",waybill.getId());
        params.put("address",aMapLocation.getAddress());
        params.put("waybillCode",waybill.getWaybillCode());
        params.put("carrierNo",waybill.getCarrierNo());
        params.put("lng",aMapLocation.getLongitude());
        params.put("lat",aMapLocation.getLatitude());
        // Runs the request on the IO scheduler and delivers on the main thread. Both the success
        // and the error consumer are empty, so a failed upload is not retried or reported. The
        // explicit error consumer keeps RxJava from routing the failure to its global error
        // handler.
        disposables.add(ShipApiHolder.getApi()
                .addTrajectory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse commonResponse) {

                    }
                }, throwable -> {
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        // Disposing cancels uploads still in flight, so no callbacks run after the service is
        // gone.
        disposables.dispose();
    }
}
