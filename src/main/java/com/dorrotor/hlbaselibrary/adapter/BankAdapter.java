/*
 * Lists bank branches, each with a chosen or unchosen icon taken from the branch's click flag and
 * its name as the label.
 */
package com.dorrotor.hlbaselibrary.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.BankResult;

import java.util.List;

public class BankAdapter extends BaseQuickAdapter<BankResult.Branch, BaseViewHolder> {

    public BankAdapter(@Nullable List<BankResult.Branch> data) {
        super(R.layout.hlbase_item_bank, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankResult.Branch item) {
        // The icon is set on both paths, so a recycled row never keeps the previous item's state.
        if (!item.isClick()) {
            helper.setImageResource(R.id.image, R.drawable.hlbase_icon_unchoosen);
        } else {
            helper.setImageResource(R.id.image,R.drawable.hlbase_icon_choosen);
        }
        helper.setText(R.id.text,item.getName());
    }
}
