/*
 * Shows a paged list of carrier contracts for the member behind the current role. initView reads
 * the role from UserSession; with no role it shows a toast and closes, otherwise it stores the
 * member and starts the first load itself. createRequest builds each page request from that member
 * and the base class's nextPage. Tapping a row opens the cargo source, and tapping a child view
 * inside a row opens the contract detail.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;

import app.session.UserSession;

import app.transport.api.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.result.BasicMember;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.jpptbaselibrary.model.CarrierContract;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseTransportContractAdapter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class JpptBaseTransportContractListActivity extends HlBaseListActivity<CarrierContract> {

    /**
     * Set in initView. createRequest dereferences it, so no load may run before it is set.
     */
    public BasicMember member;

    @Override
    public BaseQuickAdapter<CarrierContract, BaseViewHolder> createAdapter() {
        return new JpptBaseTransportContractAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<CarrierContract>>> createRequest() {
        // Requests 20 items per page, starting from the page held in the base class's nextPage.
        Map<String, Object> param = new HashMap();
        param.put("page", nextPage);
        param.put("pageSize", 20);
        param.put("memberId", member.getId());
        return ApiClient.getApi().listCarrierContracts(param);
    }

    @Override
    public void initView() {
        super.initView();
        if (titleBar != null) {
            titleBar.setTitle("网签承运");
        }
        RolesAndInfoResult.UserRolesBean bean = UserSession.getCurrentRole();
        if (bean == null) {
            showToast("请在个人中心选择身份");
            // With no role selected, no load is started and the activity closes.
            finish();
        } else {
            member = bean.getData();
            loadData(true);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//合同详情
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // requireNonNull throws NullPointerException if the adapter has no item at i. The
                // contract id becomes the "data" extra of the detail screen.
                JpptBaseTransportContractActivity.start(mContext,Objects.requireNonNull(adapter.getItem(i)).getId());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's cargo id is passed to the cargo source screen.
                JpptBaseSourceActivity.start(mContext, adapter.getData().get(position).getCargoId());
            }
        });
    }

    /**
     * Returns false so that the base class does not load before initView has set member; initView
     * calls loadData(true) itself.
     */
    @Override
    public boolean shouldLoadOnInit() {
        return false;
    }
}
