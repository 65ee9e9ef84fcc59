/*
 * Shows a paged list of waybills awaiting receipt and routes taps on them to the detail, shipping
 * and receipt screens. createRequest builds each page query from the app package and from the
 * waybillType chosen in initView. The list reloads when an EventBus MessageEvent with what 20
 * arrives, which relies on the register in onCreate and the unregister in onDestroy staying
 * paired.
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

/**
 * 收货单
 */
public class JpptBaseReceiptListActivity extends HlBaseListActivity<Waybill> {

    public String waybillType;

    @Override
    public BaseQuickAdapter<Waybill, BaseViewHolder> createAdapter() {
        return new JpptBaseWaybillAdapter(new ArrayList<Waybill>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<Waybill>>> createRequest() {
        //运单列表请求
        String appType = "2";
        if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")) {
            appType = "1";
        }
        WaybillQueryPageRequest request = new WaybillQueryPageRequest(nextPage, 20, "30", appType, waybillType);
        return ApiClient.getApi().queryWaybills(request);
    }

    @Override
    public void initView() {
        // The ship package check comes first, so it overrides any role; if nothing matches,
        // waybillType stays null and is sent that way.
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            this.waybillType = "4";
        } else if (UserSession.isRoleOne()) {
            this.waybillType = "1";
        } else if (UserSession.isRoleTwo()) {
            this.waybillType = "2";
        } else if (UserSession.isRoleThree()) {
            this.waybillType = "3";
        }
        // waybillType is set before the base setup runs; adapter and titleBar are used only after
        // it.
        super.initView();
        if (titleBar != null) {
            titleBar.setTitle("待收货");
        }
        // Page type 1 opens the detail screen in its receipt mode.
        adapter.setOnItemClickListener((adapter, view, position) -> JpptBaseSourceDetailForWaybillActivity.start(mContext, (Waybill) adapter.getItem(position), 1));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Child clicks are told apart by view id; other ids are ignored.
                    if (view.getId() == R.id.tvStartShipping) {
                        JpptBaseInvoiceActivity.start(mContext, (Waybill) adapter.getItem(position));
                    } else if (view.getId() == R.id.tvStartReceiving) {
                        JpptBaseReceiptActivity.startReceiptActivity(mContext, (Waybill) adapter.getItem(position));
                    }
                }
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            // No other what value triggers a reload.
            case 20:
                loadData(true);
        }
    }
}
