/*
 * Fills home header cells from HomeHeaderItem: a label from a string resource, an icon from a
 * drawable, and two optional badges.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.HomeHeaderItem;

import java.util.List;

public class JpptBaseHomeHeaderAdapter
        extends BaseQuickAdapter<HomeHeaderItem, BaseViewHolder> {


    public JpptBaseHomeHeaderAdapter(@Nullable List<HomeHeaderItem> data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_home_header;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeHeaderItem item) {
        // setText with an int loads a string resource. Each badge is shown when its flag is true
        // and set to GONE when it is false.
        helper
                .setText(R.id.text, item.getTextRes())
                .setImageResource(R.id.img, item.getImgRes())
                .setGone(R.id.redDot, item.isShowRedDot())
                .setGone(R.id.ivNew, item.isNew());
    }
}
