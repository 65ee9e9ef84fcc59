/*
 * Renders the left-hand category list for both data shapes the picker uses. Vehicle categories
 * (StumpListDictionaryResult) are drawn as highlighted or dimmed depending on isChosen(). A vessel
 * dictionary (DictionaryResult) is always drawn in the highlighted style with its entry name.
 * Items of any other BaseDictionary type keep whatever the recycled view last showed.
 */
package com.dorrotor.jpptbaselibrary.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.BaseDictionary;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult;
import com.dorrotor.jpptbaselibrary.R;

import java.util.List;

public class TransportTypeLeftListAdapter extends BaseQuickAdapter<BaseDictionary, BaseViewHolder> {

    public TransportTypeLeftListAdapter(@Nullable List<BaseDictionary> data) {
        super(data);


        // Setting the layout after super(data) makes every row use this one layout.
        mLayoutResId = R.layout.cargo_item_left_transport_type;

    }


    @Override
    public void convert(BaseViewHolder helper, BaseDictionary item) {

        // The highlighted style uses a white background, primary text colour and a visible marker;
        // the other style uses a grey background, grey text and a hidden marker.
        if (item instanceof StumpListDictionaryResult) {
            StumpListDictionaryResult dictionaryResult = (StumpListDictionaryResult) item;

            helper.setText(R.id.tvText, dictionaryResult.getDictName());

            if (dictionaryResult.isChosen()) {
                helper.setBackgroundColor(R.id.llContainer, ContextCompat.getColor(mContext, R.color.white));
                helper.setTextColor(R.id.tvText, ContextCompat.getColor(mContext, R.color.colorPrimary));
                helper.setVisible(R.id.viewChoose, true);
            } else {

                helper.setBackgroundColor(R.id.llContainer, ContextCompat.getColor(mContext, R.color.bg_F2F4F6));
                helper.setTextColor(R.id.tvText, ContextCompat.getColor(mContext, R.color.textColorGray));
                helper.setVisible(R.id.viewChoose, false);
            }


        } else if (item instanceof DictionaryResult) {

            // Vessel mode has only one left entry, so it is always shown as selected.
            DictionaryResult dictionaryResult = (DictionaryResult) item;
            helper.setText(R.id.tvText, dictionaryResult.getEntryName());
            helper.setBackgroundColor(R.id.llContainer, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tvText, ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.setVisible(R.id.viewChoose, true);

        }
    }
}
