/*
 * Binds PlatformSource items into the same jpptbase_item_source row used by the combination
 * adapter, but in its trading variant. The route comes from Address.chooseCity and chooseCounty,
 * built from the province, city and county fields. The loading window, remaining volume and
 * relative creation time are also shown. The transaction type picks both the action label and the
 * type icon.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.baselibrary.utils.TimeUtil;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;

import java.util.List;

public class JPBaseSourceOfPlatformAdapter extends BaseQuickAdapter {
    public JPBaseSourceOfPlatformAdapter(List data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_source;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PlatformSource source = (PlatformSource) item;
        helper.setText(R.id.tvStartCity, Address.chooseCity(source.getDeliveryProvince_(), source.getDeliveryCity_()));
        helper.setText(R.id.tvStartArea, Address.chooseCounty(source.getDeliveryProvince_(), source.getDeliveryCity_(), source.getDeliveryCounty_()));
        helper.setText(R.id.tvEndCity, Address.chooseCity(source.getReceivingProvince_(), source.getReceivingCity_()));
        helper.setText(R.id.tvEndArea, Address.chooseCounty(source.getReceivingProvince_(), source.getReceivingCity_(), source.getReceivingCounty_()));
        // Two converted timestamps are joined with " 到 " to show the loading window as a
        // start-to-end range.
        helper.setText(R.id.tvDateOfLoading, "装货时间：" + ConversionTimeUtil.dateToString(source.getDeliveryStartDateTimestamp()) + " 到 " + ConversionTimeUtil.dateToString(source.getDeliveryEndDateTimestamp()));
        // The remaining volume, not the total, is passed through NumberUtil.formatInteger before
        // the unit and vehicle-or-ship type are appended.
        helper.setText(R.id.tvInfo, source.getCargoName() + " " + NumberUtil.formatInteger(source.getSurplusFreightVolume()) + source.getVolumeUnit_() + "|" + source.getVehicleOrShipType());
        helper.setText(R.id.time, TimeUtil.getDateDescription(source.getCreatedTimestamp()));
        // Only the value "1" selects the 竞价 label; any other value selects 摘牌. A null transaction
        // type throws here.
        helper.setText(R.id.tvAction, source.getTransactionType().equals("1") ? "竞价" : "摘牌");
        // The same "1" test keeps the icon consistent with the label: bidding for "1", hanging
        // price otherwise.
        helper.setImageResource(R.id.iconType, source.getTransactionType().equals("1") ? R.drawable.jpptbase_icon_bidding : R.drawable.jpptbase_icon_hanging_price);
        // Both adapters share the layout, so each one sets the visibility of all three action
        // views explicitly rather than relying on layout defaults.
        helper.setGone(R.id.iconType, true);
        helper.setGone(R.id.tvAction, true);
        helper.setGone(R.id.iconPhone, false);
    }
}
