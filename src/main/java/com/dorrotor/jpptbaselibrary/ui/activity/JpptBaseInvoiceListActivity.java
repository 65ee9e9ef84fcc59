/*
 * Shows a paged list of waybills with status code "00". A row opens the waybill detail screen, and
 * its start-shipping button opens the invoice screen. initView chooses roleType from the app
 * package and the session role before the base list setup runs, and createRequest reads it for
 * every page. While the activity exists, it is registered on the default EventBus, and a
 * MessageEvent whose what equals 19 makes it call loadData(true).
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.model.WaybillQueryPageRequest;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseWaybillAdapter;

import app.transport.api.ApiClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JpptBaseInvoiceListActivity extends HlBaseListActivity<Waybill> {

    @Override
    public BaseQuickAdapter<Waybill, BaseViewHolder> createAdapter() {
        return new JpptBaseWaybillAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<Waybill>>> createRequest() {
        String type;
        // type is "1" only for the .vehicle package, and "2" for every other package.
        if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")){
            type = "1";
        } else {
            type = "2";
        }
        return ApiClient.getApi().queryWaybills(new WaybillQueryPageRequest(nextPage, 20, "00", type, roleType));
    }

    /**
     * Stays null when the app is not the ship package and the session matches none of the three
     * roles.
     */
    public String roleType;
    @Override
    public void initView() {
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            roleType = "4";
        } else if (UserSession.isRoleOne()) {
            roleType = "1";
        } else if (UserSession.isRoleTwo()) {
            roleType = "2";
        } else if (UserSession.isRoleThree()) {
            roleType = "3";
        }
        super.initView();
        if (titleBar != null) {
            titleBar.setTitle("待发货");
        }
        adapter.setOnItemClickListener(((adapter, view, position) -> JpptBaseSourceDetailForWaybillActivity.start
                (mContext, (Waybill) adapter.getItem(position), 0)));
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // Other child clicks do nothing here, whereas the completed list also handles
            // tvStartReceiving.
            if (view.getId() == R.id.tvStartShipping) {
                JpptBaseInvoiceActivity.start(mContext, (Waybill) adapter.getItem(position));
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate() and unregistered in onDestroy(), so events arrive only
        // between the two. ThreadMode.MAIN delivers them on the UI thread, where the adapter can
        // be touched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        // Events with any other what value are ignored.
        if (event.what == 19) {
            loadData(true);
        }
    }
}
