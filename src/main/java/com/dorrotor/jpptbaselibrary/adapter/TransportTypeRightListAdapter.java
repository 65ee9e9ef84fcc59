/*
 * Renders the right-hand list of entries for the chosen category. Vehicle children are shown by
 * getDictName() and vessel entries (DictionaryResult.Dictionary) by getText(). No selection
 * styling is applied, and any other item type leaves the recycled row's text unchanged.
 */
package com.dorrotor.jpptbaselibrary.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.BaseDictionary;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult;
import com.dorrotor.jpptbaselibrary.R;

import java.util.List;

public class TransportTypeRightListAdapter extends BaseQuickAdapter<BaseDictionary, BaseViewHolder> {

    public TransportTypeRightListAdapter(@Nullable List<BaseDictionary> data) {
        super(data);


        mLayoutResId = R.layout.cargo_item_right_transport_type;

    }


    @Override
    public void convert(BaseViewHolder helper, BaseDictionary item) {

        // Vehicle entries are children of StumpListDictionaryResult categories, so they share the
        // parent's type.
        if (item instanceof StumpListDictionaryResult) {
            StumpListDictionaryResult dictionaryResult = (StumpListDictionaryResult) item;

            helper.setText(R.id.tvText, dictionaryResult.getDictName());


        } else if (item instanceof DictionaryResult.Dictionary) {

            DictionaryResult.Dictionary dictionaryResult = (DictionaryResult.Dictionary) item;
            helper.setText(R.id.tvText, dictionaryResult.getText());


        }
    }
}
