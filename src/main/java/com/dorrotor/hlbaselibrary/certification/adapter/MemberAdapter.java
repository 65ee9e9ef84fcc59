package com.dorrotor.hlbaselibrary.certification.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import c.c.a.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.certification.model.Identity;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<Identity, BaseViewHolder> {
    public MemberAdapter(@Nullable List<Identity> data) {
        super(data);
        // Set after super(data), so every row inflates hlbase_item_member.
        mLayoutResId = R.layout.hlbase_item_member;
    }

    @Override
    public void convert(BaseViewHolder helper, Identity item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        ImageView ivMember = helper.getView(R.id.ivMember);
        // isCanClick decides both the picture and the title colour. Clickable rows get getResPic
        // with black text, the others getNotClickPic with light black text.
        if (item.isCanClick()) {
            c_2
                    .j(mContext)
                    .load_7(item.getResPic())
                    .into(ivMember);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.fontColorBlack));

        } else {
            c_2
                    .j(mContext)
                    .load_7(item.getNotClickPic())
                    .into(ivMember);
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.fontColorLightBlack));
        }

    }
}
