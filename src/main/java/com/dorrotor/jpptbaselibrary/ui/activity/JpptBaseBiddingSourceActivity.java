/*
 * Lists publicly released cargo sources in the bidding state, page by page, through the base list
 * activity, and opens the booking screen when an item is tapped. The request's transport type and
 * selected role depend on the app's package name. Outside the ship app they also depend on the
 * user's role. An EventBus message reloads the list.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.transport.api.ApiClient;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.ui.adapter.JPBaseSourceOfPlatformAdapter;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 参与竞价
 */
public class JpptBaseBiddingSourceActivity extends HlBaseListActivity<PlatformSource> {
    /**
     * Stays null when the app is not the ship package and none of the three role checks match;
     * createRequest then leaves the selectedRole parameter out.
     */
    public String selectedRole;

    @Override
    public BaseQuickAdapter<PlatformSource, BaseViewHolder> createAdapter() {
        return new JPBaseSourceOfPlatformAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<PlatformSource>>> createRequest() {
        Map<String, Object> params = new HashMap<>();
        // nextPage comes from the base class, and each request asks for 20 items.
        params.put("page", nextPage);
        params.put("pageSize", 20);
        // Only the exact ship package name gives transportType 2; any other package gets 1.
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            // 船舶联运
            params.put("transportType", "2");
        } else {
            //陆运联运
            params.put("transportType", "1");
        }
        // 竞价中
        params.put("transactionType", "1");
        if (!TextUtils.isEmpty(selectedRole)) {
            params.put("selectedRole", selectedRole);
        }
        return ApiClient.getApi().queryPublicRelease(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the activity receives events only
        // while it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only events whose what equals 38 trigger a reload, and all
     * others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        if (event.what == 38) {
            loadData(true);
        }
    }

    @Override
    public void initView() {
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            //船联运竞价
            selectedRole = "4";
        } else {
            // The role checks run in order, so a user matching more than one gets the first
            // matching value.
            if (UserSession.isRoleOne()) {
                selectedRole = "1";
            } else if (UserSession.isRoleTwo()) {
                selectedRole = "2";
            } else if (UserSession.isRoleThree()) {
                selectedRole = "3";
            }
        }
        super.initView();
        if (titleBar != null) {
            titleBar.setTitle("竞价货源");
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Uses the adapter field rather than the baseAdapter argument to fetch the item at
                // the clicked position.
                JpptBaseBookActivity.startBookActivity(mContext, adapter.getItem(position));
            }
        });
    }
}
