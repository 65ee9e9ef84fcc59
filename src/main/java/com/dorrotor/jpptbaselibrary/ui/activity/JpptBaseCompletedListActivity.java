/*
 * Shows a paged list of waybills with status code "99", and routes taps on a row or its buttons to
 * the detail, invoice and receipt screens. initView picks roleType from the app package and the
 * session role, then runs the base list setup. createRequest builds each page from nextPage, a
 * page size of 20, that status, a transport type and roleType.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class JpptBaseCompletedListActivity extends HlBaseListActivity<Waybill> {

    @Override
    public BaseQuickAdapter<Waybill, BaseViewHolder> createAdapter() {
        return new JpptBaseWaybillAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<Waybill>>> createRequest() {
        // type is "1" only when the package equals the .vehicle name. Any other package, the ship
        // app included, gets "2".
        String type;
        if (AppUtils.getAppPackageName().equals("com.dorrotor.jppt.vehicle")) {
            type = "1";
        } else {
            type = "2";
        }
        return ApiClient.getApi().queryWaybills(new WaybillQueryPageRequest(nextPage,20,"99",type,roleType));
    }

    /**
     * Stays null when the app is not the ship package and the session matches none of the three
     * roles, and it is then passed to the request as null.
     */
    public String roleType;

    @Override
    public void initView() {
        // Assigned before super.initView(), so the value is in place if the base setup already
        // calls createRequest.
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
            titleBar.setTitle("已完成");
        }
        adapter.setOnItemClickListener((adapter, view, position) -> JpptBaseSourceDetailForWaybillActivity.start
                (mContext, (Waybill) adapter.getItem(position), 2));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvStartShipping) {
                JpptBaseInvoiceActivity.start(mContext, (Waybill) adapter.getItem(position));
            } else if (view.getId() == R.id.tvStartReceiving) {
                JpptBaseReceiptActivity.startReceiptActivity(mContext, (Waybill) adapter.getItem(position));
            }
        });
    }

}
