/*
 * Background service that downloads a fixed list of dictionary codes, caches each returned entry
 * as JSON in the dictModule key-value store, then stops itself. Each start picks the logged-in
 * endpoint or the open one, and the request and its handlers run on the IO scheduler. Failures go
 * to an error handler that retries after three seconds until the shared counter reaches three.
 * This includes a response that is unsuccessful or carries no data. All pending work lives in one
 * CompositeDisposable that onDestroy clears.
 */
package com.dorrotor.jpptbaselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.network.ApiService;
import app.network.ApiServiceHolder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

import app.session.UserSession;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoadConstantsService extends Service {

    /**
     * Holds the in-flight request and any pending retry timer, so both are cancelled together when
     * the service is destroyed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared by both error handlers and not reset anywhere in this class, so it counts failures
     * across every request this instance makes.
     */
    public int retryCount = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (UserSession.isLoggedIn()) {
            requestDictionaries();
        } else {
            requestDictionariesFallback();
        }
        // START_STICKY lets the system recreate the service after its process is killed, which
        // calls onStartCommand again and issues a fresh request.
        return START_STICKY;
    }

    /**
     * 请求字典项
     */
    public final void requestDictionaries() {
        ApiService api = ApiServiceHolder.getApi();
        UserSession.isLoggedIn();
        // The code list and module name are sent as given; each DictionaryResult in the reply is
        // stored under its own entry code.
        disposables.add(api.
                getDictionaryOptions(
                        "Gender,YesOrNo,Nationality,EntType,BankType,ShipType,BankCertType,InvoiceType,DrivingType," +
                                "MtTransportType,EducationType,EmcRelationType,LoanVehicleBrand,LoanTermType,LoanTractorType," +
                                "LoanTrailerType,LoanRepaymentChannel,LoanRepaymentType,MaritalStatus,MtPayMethod," +
                                "MtHandlingMode,MtVehicleLengthType,MtMatchShipType,MtMatchVehicleType,MtCargoMatchStatus," +
                                "MtCargoStatus,MtTransactionType,MtStationMsgSubType,VesselType," +
                                "VEHICLE_ORDER_PAYMENT_TYPE,MtVolumeUnit,MtLossType,MtSettleType,MtChargingBasis,MtInsureType,MtSettleAuth,MtBillingType,MtAppointFlag,MtAllTransportFlag," +
                                "PlateType,PlateColor,VehicleUseNature,VehicleFuelType,VehicleAxleNum",
                        "multimodal-transport")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onDictionariesReceived, this::onDictionaryError));
    }

    /**
     * Same codes and module as requestDictionaries but through the open endpoint, used when no
     * user is logged in; its success handler also logs before storing.
     */
    public final void requestDictionariesFallback() {
        ApiService api = ApiServiceHolder.getApi();
        UserSession.isLoggedIn();
        disposables.add(api.
                getDictionaryOptionsOpen(
                        "Gender,YesOrNo,Nationality,EntType,BankType,ShipType,BankCertType,InvoiceType,DrivingType," +
                                "MtTransportType,EducationType,EmcRelationType,LoanVehicleBrand,LoanTermType,LoanTractorType," +
                                "LoanTrailerType,LoanRepaymentChannel,LoanRepaymentType,MaritalStatus,MtPayMethod," +
                                "MtHandlingMode,MtVehicleLengthType,MtMatchShipType,MtMatchVehicleType,MtCargoMatchStatus," +
                                "MtCargoStatus,MtTransactionType,MtStationMsgSubType,VesselType," +
                                "VEHICLE_ORDER_PAYMENT_TYPE,MtVolumeUnit,MtLossType,MtSettleType,MtChargingBasis,MtInsureType,MtSettleAuth,MtBillingType,MtAppointFlag,MtAllTransportFlag," +
                                "PlateType,PlateColor,VehicleUseNature,VehicleFuelType,VehicleAxleNum",
                        "multimodal-transport")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onDictionariesReceivedLogged, this::onDictionaryErrorFallback));
    }

    @SuppressWarnings("unchecked")
    public void onDictionariesReceived(CommonResponse response) throws Exception {
        // Throwing here makes RxJava cancel the request and pass the exception to
        // onDictionaryError. A failed response code or an empty data list is therefore retried
        // like a network error.
        if (!response.codeSuccess() || ListUtil.isEmpty((Collection) response.getData())) {
            throw new Exception(response.getErrorMessage());
        }
        // Entries are written one by one; a later entry with the same entry code overwrites the
        // earlier one.
        for (DictionaryResult result : (List<DictionaryResult>) response.getData()) {
            MMKVHelper.getInstance("dictModule")
                    .put(result.getEntryCode(), GsonUtils.toJson(result));
        }
        // Stops the service once every entry is stored; onDestroy below then clears the disposables.
        stopSelf();
    }

    public void onDictionariesReceivedLogged(CommonResponse response) throws Exception {
        if (!response.codeSuccess() || ListUtil.isEmpty((Collection) response.getData())) {
            throw new Exception(response.getErrorMessage());
        }
        LogUtils.d("成功获取字典项参数");
        for (DictionaryResult result : (List<DictionaryResult>) response.getData()) {
            MMKVHelper.getInstance("dictModule")
                    .put(result.getEntryCode(), GsonUtils.toJson(result));
        }
        stopSelf();
    }

    public void onDictionaryError(Throwable e) {
        LogUtils.e(e.getMessage());
        // The counter is pre-incremented, so the first two failures (count 1 and 2) schedule a
        // retry and the third (count 3) stops the service instead.
        if (++retryCount == 3) {
            // 超过2次service 请求异常，退出
            stopSelf();
        } else {
            scheduleRetry();
        }
    }

    public void onDictionaryErrorFallback(Throwable e) {
        LogUtils.e(e.getMessage());
        if (++retryCount == 3) {
            // 超过2次service 请求异常，退出
            stopSelf();
        } else {
            scheduleRetry();
        }
    }

    /**
     * Waits three seconds on a timer, then re-reads the login state, so a retry can switch between
     * the logged-in and open endpoints.
     */
    public final void scheduleRetry() {
        //errorHandler 请求错后，定时重试
        disposables.add(
                Flowable.timer(3L, TimeUnit.SECONDS)
                        .subscribe(
                                (l) -> {
                                    if (UserSession.isLoggedIn()) {
                                        requestDictionaries();
                                    } else {
                                        requestDictionariesFallback();
                                    }
                                }));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns a bare Binder with no methods of its own, so a bound client has nothing to call
        // into the service.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the request and any pending three-second timer, so no callback or
        // retry runs after the service is gone.
        disposables.clear();
    }
}
