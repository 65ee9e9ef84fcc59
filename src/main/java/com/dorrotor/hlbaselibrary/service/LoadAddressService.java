/*
 * Fetches the area-selector data when the service is created and saves it as JSON in the MMKV
 * store named addressModule under the key address, then stops itself. Network work runs on the io
 * scheduler. A failed request, or a response whose code is not a success, goes to handleLoadError,
 * which either stops the service or starts a timer that calls loadAddress again. All subscriptions
 * share one CompositeDisposable, which onDestroy disposes.
 */
package com.dorrotor.hlbaselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.network.ApiServiceHolder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoadAddressService extends Service {
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Counts failures across attempts; reaching 3 ends the retries, so at most three requests are
     * made.
     */
    public int retryCount = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAddress();
    }

    public final void loadAddress() {
        disposables.add(ApiServiceHolder.getApi().loadAreaSelectorData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::saveAddress, this::handleLoadError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After disposal, anything added later, such as a reload fired by the timer, is disposed
        // as soon as it is added.
        disposables.dispose();
    }

    /**
     * Throwing here makes RxJava pass the exception to handleLoadError, so a non-success response
     * counts as a failed attempt.
     */
    public void saveAddress(CommonResponse response) throws Exception {
        if (!response.codeSuccess()) {
            throw new Exception(response.getErrorMessage());
        }
        MMKVHelper.getInstance("addressModule").put("address", GsonUtils.toJson(response.getData()));
        stopSelf();
    }

    // 加载失败时3秒后重试，累计失败3次后停止
    public void handleLoadError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        if (++retryCount == 3) {
            stopSelf();
        } else {
            scheduleRetry();
        }
    }

    public final void scheduleRetry() {
        disposables.add(Flowable.timer(3L, TimeUnit.SECONDS)
                .subscribe(tick -> loadAddress()));
    }
}
