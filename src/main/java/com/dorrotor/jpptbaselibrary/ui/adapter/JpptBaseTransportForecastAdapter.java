/*
 * Shows transport capacity forecasts as rows with the route, the maximum carrying weight and the
 * loading window.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.TransportForecast;

import java.util.List;

/**
 * @Description:运力预测
 */
public class JpptBaseTransportForecastAdapter extends BaseQuickAdapter<TransportForecast, BaseViewHolder> {

    public JpptBaseTransportForecastAdapter(@Nullable List<TransportForecast> data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_transport_forecast;
    }

    @Override
    public void convert(BaseViewHolder helper, TransportForecast item) {
        // City labels go through Address.chooseCity with the province, while county labels are
        // shown as returned.
        helper.setText(R.id.tvStartCity, Address.chooseCity(item.getDeliveryProvince_(), item.getDeliveryCity_()))
                .setText(R.id.tvStartArea, item.getDeliveryCounty_())
                .setText(R.id.tvEndCity, Address.chooseCity(item.getReceivingProvince_(), item.getReceivingCity_()))
                .setText(R.id.tvInfo, "最大可承运量  " + NumberUtil.formatInteger(item.getCarryingWeight()))
                .setText(R.id.tvEndArea, item.getReceivingCounty_())
                .setText(R.id.tvDateOfLoading, ConversionTimeUtil.dateToString(Long.valueOf(item.getDeliveryStartDateTimeStamp())) + " 到 " + ConversionTimeUtil.dateToString(Long.valueOf(item.getDeliveryEndDateTimeStamp())));
    }

}
