/*
 * Lists receiving addresses, showing name, phone and a full address built by joining province,
 * city, county and street.
 */
package com.dorrotor.hlbaselibrary.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.ReceivingAddressResult;

import java.util.List;

/**
 * 收文地址
 */
public class ReceivingAddressAdapter extends BaseQuickAdapter<ReceivingAddressResult, BaseViewHolder> {

    public ReceivingAddressAdapter(@Nullable List<ReceivingAddressResult> data) {
        super(R.layout.hlbase_item_receiving_address, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReceivingAddressResult item) {
        // The four parts are joined with no separators, and any null part appears as the text
        // "null".
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvPhone, item.getTel())
                .setText(R.id.tvDetailAddress, item.getProvince_() + item.getCity_() + item.getCounty_() + item.getAddress());
    }
}
