/*
 * Renders carrier contracts in jpptbase_item_waybill, the row layout that JpptBaseWaybillAdapter
 * also uses. The waybill-specific views are hidden, leaving only the contract button clickable
 * through the child-click listener.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.CarrierContract;

import java.util.List;

public class JpptBaseTransportContractAdapter extends BaseQuickAdapter<CarrierContract, BaseViewHolder> {

    public JpptBaseTransportContractAdapter(@Nullable List<CarrierContract> data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_waybill;
    }

    @Override
    public void convert(BaseViewHolder helper, CarrierContract item) {
        helper.setText(R.id.tvCargoName, item.getCargoName());
        // The volume goes through formatInteger before the unit is appended.
        helper.setText(R.id.tvQuantity, NumberUtil.formatInteger(item.getFreightVolume()) + item.getVolumeUnit_());
        // The start and end times are strings parsed with Long.valueOf, so both must be numeric or
        // binding throws NumberFormatException.
        helper.setText(R.id.tvStartCity, item.getDeliveryCity())
                .setText(R.id.tvStartArea, item.getDeliveryCounty())
                .setText(R.id.tvEndCity, item.getReceivingCity())
                .setText(R.id.tvEndArea, item.getReceivingCounty())
                .setText(R.id.tvTimeInterval, "装货日期:" +
                        ConversionTimeUtil.dateToString(Long.valueOf(item.getDeliveryStartTime())) + " 到 "
                        + ConversionTimeUtil.dateToString(Long.valueOf(item.getDeliveryEndTime())))
                .setGone(R.id.dividerBottom, false)
                .setGone(R.id.tvStartReceiving, false)
                .setGone(R.id.tvStartShipping, false)
                .addOnClickListener(R.id.tvContract);
        // The category name is hidden as well, together with the divider and the shipping and
        // receiving buttons hidden above.
        helper.setGone(R.id.tvCategoryName,false);

    }
}
