/*
 * Lists freight records page by page and shows settled and unsettled totals above the list.
 * createRequest builds a parameter map for each page. The ship package sends role "4" with
 * transport type "2", and any other package sends transport type "1" plus a role taken from the
 * session. After the base setup, initView installs calculateFareSum as the base class's listener,
 * and that method copies the totals from the first record into the two text views.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.model.result.FareResult;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseFreightListAdapter;

import app.transport.api.ApiClient;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JpptBaseFareListActivity extends HlBaseListActivity<FareResult> {
    /**
     * The annotations use R2 ids because R fields in a library module are not compile-time
     * constants.
     */
    @BindView(R2.id.tvSettled)
    public TextView tvSettled;
    @BindView(R2.id.tvUnsettlement)
    public TextView tvUnsettlement;

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_fare_list;
    }

    @Override
    public BaseQuickAdapter<FareResult, BaseViewHolder> createAdapter() {
        return new JpptBaseFreightListAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<FareResult>>> createRequest() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", nextPage);
        param.put("pageSize", 20);
        if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            param.put("selectedRole", "4");
            param.put("transportType", "2");
        } else {
            param.put("transportType", "1");
            // If no session role matches, selectedRole is left out of the map entirely, while
            // page, pageSize and transportType are still sent.
            if (UserSession.isRoleOne()) {
                param.put("selectedRole", "1");
            } else if (UserSession.isRoleTwo()) {
                param.put("selectedRole", "2");
            } else if (UserSession.isRoleThree()) {
                param.put("selectedRole", "3");
            }
        }
        return ApiClient.getApi().queryWaybillFreight(param);
    }

    @Override
    public void initView() {
        super.initView();
        // Installed after super.initView(), so a base-setup callback that fires before this line
        // does not run it.
        listener = this::calculateFareSum;
    }

    private void calculateFareSum() {
        // The totals are read from element 0 only, formatted by NumberUtil.formatInteger and
        // followed by a fixed unit suffix. When the list is empty, both views keep their previous
        // text.
        if (!ListUtil.isEmpty(adapter.getData())) {
            tvSettled.setText(NumberUtil.formatInteger(adapter.getData().get(0).getSettledSum()) + "元");
            tvUnsettlement.setText(NumberUtil.formatInteger(adapter.getData().get(0).getUnsettleSum()) + "元");
        }
    }


}
