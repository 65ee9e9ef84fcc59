/*
 * Binds one card per billing record, showing bank, account, address, phone, name and tax number,
 * plus a proof image loaded by Glide. A checkbox reflects the default flag and reports changes to
 * BillingCheckListener. The more and image views are routed to the child-click handler, and the
 * expand flag controls the fold section.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dorrotor.hlbaselibrary.listener.BillingCheckListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.BillingInfoListResult;

import java.util.List;

public class BillingInfoAdapter extends BaseQuickAdapter<BillingInfoListResult.BillingInfoBean, BaseViewHolder> {

    public BillingInfoAdapter(@Nullable List<BillingInfoListResult.BillingInfoBean> data) {
        super(R.layout.hlbase_item_billing_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillingInfoListResult.BillingInfoBean item) {
        helper.setText(R.id.tvName, "开户银行   " + item.getBankName())
                .setText(R.id.tvCardNumber, "银行账号   " + item.getBankAcctNo())
                .setText(R.id.tvAddress , "地　　址   " + item.getAddress())
                .setText(R.id.tvPhone, "联系电话   " + item.getTel())
                .setText(R.id.tvBankCardName,item.getName())
                .setText(R.id.tvBankCardNumber,item.getTaxNo())
                .addOnClickListener(R.id.ivMore,R.id.ivBankCard);

        ImageView ivBankCard = helper.getView(R.id.ivBankCard);
        Glide.with(mContext).load(item.getEvidenceFileUrl()).into(ivBankCard);

        CheckBox cbDefault = helper.getView(R.id.cbDefault);
        // Only a flag of 1 marks the record as default and colours the checkbox with the primary
        // colour.
        cbDefault.setChecked(item.getDefaultFlag() == 1);
        if (item.getDefaultFlag() == 1) {//当前为默认
            cbDefault.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            cbDefault.setText("默认开票信息");
        } else {//当前非默认
            cbDefault.setTextColor(mContext.getResources().getColor(R.color.fontColorShallowBlack));
            cbDefault.setText("设为默认");
        }
        // The listener is replaced on every bind, so checkbox changes always report against the
        // holder now on screen.
        cbDefault.setOnCheckedChangeListener(new BillingCheckListener(this, helper));

        // Expanded items show the fold section and the collapse icon, and collapsed items hide it.
        helper.setGone(R.id.rlFold, item.isExpand()).setImageResource(R.id.ivMore, item.isExpand() ? R.drawable.hlbase_icon_put_away : R.drawable.hlbase_icon_drop_down);
    }
}
