/*
 * Renders one message row with its title, content and creation time, the time formatted from epoch
 * milliseconds. The sub-message list activity creates it with an empty list.
 */
package com.dorrotor.jpptbaselibrary.message;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.MessageResult;

import java.util.List;

public class SubMessageAdapter extends BaseQuickAdapter<MessageResult, BaseViewHolder> {

    public SubMessageAdapter(@Nullable List<MessageResult> data) {
        super(data);
        this.mLayoutResId = R.layout.jpptbase_item_sub_message;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageResult item) {
        // The setters return the helper, so the three text views are filled in one chain.
        helper.setText(R.id.tvTitle, item.getMsgTitle())
                .setText(R.id.tvContent, item.getMsgContent())
                .setText(R.id.tvTime, TimeUtils.millis2String(item.getCreatedTime()));
    }
}
