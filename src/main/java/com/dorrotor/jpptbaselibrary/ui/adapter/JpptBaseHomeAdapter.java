/*
 * Registers the home header row layout but writes no item data into it. convert only calls
 * refresh, which is empty here and can be overridden by subclasses.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.HomeHeaderItem;

import java.util.List;

public class JpptBaseHomeAdapter extends BaseQuickAdapter<HomeHeaderItem, BaseViewHolder> {

    public JpptBaseHomeAdapter(@Nullable List<HomeHeaderItem> data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_home_header;
    }

    /**
     * Called once for every bound row, with no access to the holder or item.
     */
    public void refresh() {
    }

    @Override
    public void convert(BaseViewHolder helper, HomeHeaderItem item) {
        refresh();
    }
}
