/*
 * Lists bid details as numbered rows showing freight volume and unit price, with the volume unit
 * supplied at construction appended to both.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.BidDetailInfo;

import java.util.List;

public class JpptBaseBiddingVehicleAdapter extends BaseQuickAdapter<BidDetailInfo, BaseViewHolder> {
    public String volumeUnit;

    public JpptBaseBiddingVehicleAdapter(@Nullable List<BidDetailInfo> data, String unit) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_book_bidding_vehicle;
        volumeUnit = unit;
    }

    @Override
    public void convert(BaseViewHolder helper, BidDetailInfo item) {
        // The row number is the adapter position plus one, so the first row shows "1". For
        // example, volume "20", unit "吨" and price "100" give "20吨" and "100元/吨".
        helper.setText(R.id.numberPlate, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.unit, item.getFreightVolume() + volumeUnit)
                .setText(R.id.eachPrice, item.getCarrierUnitPrice() + "元" + "/" + volumeUnit);
    }
}
