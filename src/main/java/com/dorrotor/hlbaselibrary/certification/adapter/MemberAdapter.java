/*
 * Adapter that shows each Identity as one row of the hlbase_item_member layout, with a title and a
 * picture. Items that cannot be clicked get a different picture and a lighter title colour.
 */
package com.dorrotor.hlbaselibrary.certification.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.certification.model.Identity;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<Identity, BaseViewHolder> {
    public MemberAdapter(@Nullable List<Identity> data) {
        super(data);
        // This constructor passes only the data to super, so the row layout is set here.
        mLayoutResId = R.layout.hlbase_item_member;
    }

    @Override
    public void convert(BaseViewHolder helper, Identity item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        ImageView ivMember = helper.getView(R.id.ivMember);
        // Both branches set the picture and the title colour, so a recycled row never keeps the
        // look of the item it showed before.
        if (item.isCanClick()) {
            Glide
                    .with(mContext)
                    .load(item.getResPic())
                    .into(ivMember);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.fontColorBlack));

        } else {
            Glide
                    .with(mContext)
                    .load(item.getNotClickPic())
                    .into(ivMember);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.fontColorLightBlack));
        }

    }
}
