/*
 * Shows each address entry as one line of text, preferring the short name, and marks the chosen
 * entry only while selection mode is on.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;

import java.util.List;

/**
 * 地址
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * When false, no row is drawn as selected, whatever each item's chosen flag says.
     */
    public boolean selectMode =false;

    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.hlbase_item_address, data);
    }
    @Override
    public void convert(BaseViewHolder helper, AddressBean item) {
        // Falls back to the full name when the short name is null or empty.
        helper.setText(R.id.text,!TextUtils.isEmpty(item.getShortName())?item.getShortName():item.getName()).getView(R.id.text).setSelected(selectMode&&item.isChosen());
    }
}
