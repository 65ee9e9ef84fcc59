/*
 * Main tabbed screen of the ship app. On start it clears cached files, sends an activity-open
 * query and an app update check, and syncs the location service according to the user's authorised
 * roles. syncLocationService uses the waybill list to decide whether LocationService should run
 * for the current carrier. onMessageReceived lets EventBus events start or stop the same service.
 * Every subscription here goes into rxDisposable, and a second back press within two seconds
 * closes the screen.
 */
package com.dorrotor.jppt.ship.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.AppVersionRequest;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTabActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ThreadPoolManager;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.service.locationservice.LocationService;
import com.dorrotor.jppt.ship.ui.fragment.ShipMineFragment;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.model.WaybillQueryPageRequest;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportCombinationFragment;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportHomeFragment;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportPlatformFragment;

import app.storage.AppPaths;
import app.flavor.ProductConfig;
import app.network.ApiServiceHolder;
import ship.ui.listener.ShipAdResponseHandler;
import ship.ui.listener.ShipErrorHandler;
import ship.ui.listener.ShipIgnoreErrorHandler;
import ship.ui.listener.ShipRolesResponseHandler;
import ship.ui.listener.ShipUpdateResponseHandler;
import app.transport.api.ApiClient;
import app.session.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipMainActivity extends HLBaseTabActivity {

    /**
     * Titles, icons and fragments list the same four tabs in the same order, so a change to one
     * array needs the matching change in the other two.
     */
    public String[] tabTitles = new String[]{
            "主页", "货源公告", "撮合货源", "我的"
    };
    public int[] tabIcons = new int[]{
            R.drawable.tab_home_state, R.drawable.ic_market_state,
            R.drawable.ic_recommand_state, R.drawable.tab_me_state
    };
    /**
     * All four fragments are created eagerly, when the activity instance is constructed.
     */
    public Fragment[] tabFragments = new Fragment[]{
            new TransportHomeFragment(),
            new TransportPlatformFragment(),
            new TransportCombinationFragment(),
            new ShipMineFragment()
    };

    @Override
    public void initView() {
        super.initView();
        // Cache deletion runs on the shared pool to keep disk work off the main thread; nothing
        // waits for it to finish.
        ThreadPoolManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteAllInDir(AppPaths.cacheDir);
                FileUtils.deleteAllInDir(AppPaths.rootDir + "/Pictures");
            }
        });


        Map<String, String> request = new HashMap<>();
        request.put("app", ProductConfig.getProductName());
        request.put("scope", "2");
        request.put("system", "1");
        request.put("type", "a");
        request.put("usable", "1");
        // Both subscribeOn and observeOn use io, so ShipAdResponseHandler and ShipErrorHandler run
        // on a background thread, not the main thread.
        rxDisposable.add(ApiServiceHolder.getApi().queryActivityOpen(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new ShipAdResponseHandler(this), new ShipErrorHandler(this)));

        // 检测更新
        rxDisposable.add(ApiServiceHolder.getApi().detectAppVersion(new AppVersionRequest(ProductConfig.getProductId(), AppUtils.getAppVersionName())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShipUpdateResponseHandler(this)));

        // Keeps only roles whose isIsAuth is true; a null or empty role list leaves this list
        // empty.
        List<RolesAndInfoResult.UserRolesBean> roles = new ArrayList<>();
        List<RolesAndInfoResult.UserRolesBean> userRolesBeans = UserSession.getUserRoles();
        if (ListUtil.isEmpty(userRolesBeans)) {
            roles = new ArrayList<>();
        }else {
            for(RolesAndInfoResult.UserRolesBean userRolesBean : userRolesBeans){
                if(userRolesBean.isIsAuth()){
                    roles.add(userRolesBean);
                }
            }
        }
        // With no authorised role cached, member info is fetched and the sync is not run here;
        // otherwise the location service is synced straight away.
        if (ListUtil.isEmpty(roles)) {
            rxDisposable.add(ApiClient.getApi().getMember(UserSession.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShipRolesResponseHandler(this),new ShipIgnoreErrorHandler(this)));
        } else {
            syncLocationService();
        }
    }

    /**
     * Finds the first authorised role with code 5; without one it returns and leaves the service
     * untouched. Otherwise it fetches page 1 of up to 20 waybills with the fixed filter values
     * shown. A waybill whose carrier member id equals the role's data id starts LocationService
     * with that waybill. If none matches, a running LocationService is stopped.
     */
    public final void syncLocationService() {
        List<RolesAndInfoResult.UserRolesBean> userRolesBeans = UserSession.getUserRoles();
        RolesAndInfoResult.UserRolesBean role = null;
        if(!ListUtil.isEmpty(userRolesBeans)){
            for(RolesAndInfoResult.UserRolesBean bean : userRolesBeans){
                if(bean.isIsAuth() && bean.getCode()==5){
                    role = bean;
                    break;
                }
            }
        }
        if (role == null) {
            return;
        }
        final RolesAndInfoResult.UserRolesBean finalRole = role;
        rxDisposable.add(ApiClient.getApi().queryWaybills(new WaybillQueryPageRequest(1, 20, "30", "2", "4"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse<CommonList<Waybill>>>() {
                    @Override
                    public void accept(CommonResponse<CommonList<Waybill>> response) throws Exception {
                        // An unsuccessful response neither starts nor stops the service.
                        if (!response.codeSuccess()) {
                            return;
                        }
                        boolean exist = false;
                        Waybill target = null;
                        // A null or empty list becomes an empty list, which leads to the stop
                        // branch below.
                        List<Waybill> waybills = ListUtil.isEmpty(response.getData().getList())
                                ? new ArrayList<Waybill>() : response.getData().getList();
                        // There is no break, so when several waybills match, the last one wins.
                        // Example: carrier ids 7, 9, 7 with role id 7 select the third waybill.
                        // carrierMemberId must be numeric text, or parseLong throws
                        // NumberFormatException.
                        for (Waybill waybill : waybills) {
                            if (Long.parseLong(waybill.getCarrierMemberId()) == finalRole.getData().getId()) {
                                target = waybill;
                                exist = true;
                            }
                        }
                        if (exist) {
                            Intent intent = new Intent(mContext, LocationService.class);
                            intent.putExtra("data", target);
                            // From Android O on, this path uses startForegroundService, which
                            // requires the service to enter the foreground promptly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mActivity.startForegroundService(intent);
                            } else {
                                mActivity.startService(intent);
                            }
                        } else {
                            if (ServiceUtils.isServiceRunning(LocationService.class)) {
                                ServiceUtils.stopService(LocationService.class);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Query errors are swallowed, leaving the service in its current state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageReceived gets main-thread
        // events only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with a stored 0 shows the toast and stores 10000. A second
        // press at 11500 (1500 ms later) finishes the activity, while one at 12500 shows the toast
        // again. Both branches consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // Code 19 carries a Waybill in obj and starts LocationService with it, the same way
        // syncLocationService does. Code 20 stops the service if it is running, and other codes
        // are ignored.
        if (messageEvent.what == 19) {
            Waybill waybill = (Waybill) messageEvent.obj;
            Intent intent = new Intent(ShipMainActivity.this, LocationService.class);
            intent.putExtra("data", waybill);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShipMainActivity.this.startForegroundService(intent);
            } else {
                ShipMainActivity.this.startService(intent);
            }
        } else if (messageEvent.what == 20) {
            if (ServiceUtils.isServiceRunning(LocationService.class)) {
                ServiceUtils.stopService(LocationService.class);
            }
        }
    }
}
