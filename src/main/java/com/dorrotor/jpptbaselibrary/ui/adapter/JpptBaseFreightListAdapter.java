/*
 * Renders fare records as settlement rows showing cargo, quantity, waybill code, route, income
 * figures and a settlement status. The status text decides the colour, the status dot and whether
 * a time is shown.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.result.FareResult;

import java.util.List;

public class JpptBaseFreightListAdapter extends BaseQuickAdapter<FareResult, BaseViewHolder> {

    public JpptBaseFreightListAdapter(List data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_fare_list;
    }

    @Override
    public void convert(BaseViewHolder helper, FareResult item) {
        helper.setText(R.id.tvCargoName, item.getCargoName());
        // The quantity is formatted with formatInteger before the unit is appended.
        helper.setText(R.id.tvQuantity, NumberUtil.formatInteger(item.getFreightVolume()) + item.getVolumeUnit_());
        helper.setText(R.id.tvMemberNumber, item.getWaybillCode());
        helper.setText(R.id.tvStartCity, item.getDeliveryCity_());
        helper.setText(R.id.tvStartArea, item.getDeliveryCounty_());
        helper.setText(R.id.tvEndCity, item.getReceivingCity_());
        helper.setText(R.id.tvEndArea, item.getReceivingCounty_());
        helper.setText(R.id.tvCarFreight, "车船运费(元):  "+ NumberUtil.formatInteger(item.getFreightIncome()));
        helper.setText(R.id.tvCarOtherIncome, "车船其他收入(元):  " + NumberUtil.formatInteger(item.getOtherIncome()));
        // The total income is shown exactly as returned, whereas the freight and other income
        // above pass through formatInteger.
        helper.setText(R.id.tvTotalRevenue, "总收入(元):  " + item.getTotalIncome());
        TextView tvStatus = helper.getView(R.id.tvBillingStatus);
        tvStatus.setText(item.getIncomeStatus());
        // The comparison is with the literal "已结算" text, and the constant comes first so a null
        // status falls into the else branch instead of throwing.
        if ("已结算".equals(item.getIncomeStatus())) {
            helper.setGone(R.id.tvTime, true);
            // createdTime is parsed with Long.valueOf only in this branch, so it must be a numeric
            // string whenever the status is settled.
            helper.setText(R.id.tvTime, ConversionTimeUtil.dateToString(Long.valueOf(item.getCreatedTime())));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            // Settled rows use the primary colour with a blue dot; mContext.getDrawable(int)
            // requires API level 21 or higher.
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.jpptbase_shap_blue_circle), null, null, null);
        } else {
            // The time is hidden explicitly so that a recycled row does not keep the time from an
            // earlier settled row.
            helper.setGone(R.id.tvTime, false);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.choose_member_tip));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.jpptbase_shap_red_circle), null, null, null);
        }
    }


}
