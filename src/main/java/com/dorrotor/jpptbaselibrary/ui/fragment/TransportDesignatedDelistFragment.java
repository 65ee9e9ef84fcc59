/*
 * Shows a paged list of designated-delist platform sources, which are requests with transaction
 * type "2". Each item opens the booking screen. setupViews fixes the role filter once from the app
 * package and the user session, before the base setup runs. createRequest then reads that role
 * along with the page and transport type. An EventBus message 38 reloads the list; registration
 * runs from onCreate to onDestroy.
 */
package com.dorrotor.jpptbaselibrary.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.fragment.HlBaseListFragment;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseBookActivity;
import com.dorrotor.jpptbaselibrary.ui.adapter.JPBaseSourceOfPlatformAdapter;

import app.transport.api.ApiClient;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p class="note">功能说明 : 指定摘牌</p>
 */
public class TransportDesignatedDelistFragment extends HlBaseListFragment<PlatformSource> {
    /**
     * Ship package gives "4"; otherwise the first matching session role gives "1", "2" or "3". If
     * none match it stays null and is not sent.
     */
    public String selectedRole;

    @Override
    public BaseQuickAdapter<PlatformSource, BaseViewHolder> createAdapter() {
        return new JPBaseSourceOfPlatformAdapter(new ArrayList<>());
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Assigned before super.setupViews, so the role is already set if the base setup issues
        // the first request.
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            selectedRole = "4";
        } else if (UserSession.isRoleOne()) {
            selectedRole = "1";
        } else if (UserSession.isRoleTwo()) {
            selectedRole = "2";
        } else if (UserSession.isRoleThree()) {
            selectedRole = "3";
        }
        super.setupViews(savedInstanceState);
        // A tap passes the tapped PlatformSource to the booking screen.
        adapter.setOnItemClickListener((adapter1, view, position) -> JpptBaseBookActivity
                .startBookActivity(getContext(), adapter.getItem(position)));
    }

    @Override
    public Flowable<CommonResponse<CommonList<PlatformSource>>> createRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("pageSize", 20);
        // The ship package asks for water transport "2", and every other package asks for "1".
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            // 运输类型 水运
            params.put("transportType", "2");
        } else {
            params.put("transportType", "1");
        }
        // 交易类型
        params.put("transactionType", "2");
        // Left out when empty or null, so the query is not filtered by role.
        if (!TextUtils.isEmpty(selectedRole)) {
            params.put("selectedRole", selectedRole);
        }
        return ApiClient.getApi().queryMatchedRelease(params);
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
    public void onMessageReceived(MessageEvent event) {
        // Only message 38 is handled, and it reloads via loadData(true); every other code is
        // ignored.
        switch (event.what) {
            case 38:
                loadData(true);
                break;
        }
    }
}
