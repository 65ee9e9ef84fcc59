/*
 * Lists dictionary entries as bank names, reusing the bank item layout, with a chosen icon driven
 * by each entry's chosen flag.
 */
package com.dorrotor.hlbaselibrary.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;

import java.util.List;

/**
 * 银行名称item
 */
public class ChooseBankCardAdapter extends BaseQuickAdapter<DictionaryResult.Dictionary, BaseViewHolder> {

    public ChooseBankCardAdapter(@Nullable List<DictionaryResult.Dictionary> data) {
        super(R.layout.hlbase_item_bank, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DictionaryResult.Dictionary item) {
        // Both branches set the image, so reused rows always show the current entry's state.
        if (!item.isChosen()) {
            helper.setImageResource(R.id.image, R.drawable.hlbase_icon_unchoosen);
        } else {
            helper.setImageResource(R.id.image,R.drawable.hlbase_icon_choosen);
        }
        helper.setText(R.id.text,item.getText());
    }
}
