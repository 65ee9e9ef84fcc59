/*
 * Binds one card per bank account and serves either bank cards or account-opening permits, picked
 * by cardType. Each card shows the bank, number and branch, a default-flag checkbox and a foldable
 * image section. Taps on the more and fold views go to the adapter's child-click handler, and
 * checkbox changes go to BankCardCheckListener.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.hlbaselibrary.listener.BankCardCheckListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.BankCardListResult;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCardListResult.BankCardBean, BaseViewHolder> {

    /**
     * 0 means bank card, using the account image; any other value means account permit, using the
     * certificate image.
     */
    public int cardType;
    public BankCardAdapter(List<BankCardListResult.BankCardBean> data, int cardType) {
        super(R.layout.hlbase_item_bank_card, data);
        this.cardType = cardType;
    }

    @Override
    public void convert(BaseViewHolder helper, BankCardListResult.BankCardBean item) {
        ImageView ivFold = helper.getView(R.id.ivFold);
        if (cardType == 0) {
            helper.setText(R.id.tvType, "银行卡");
            Glide.with(mContext).load(item.getAcctImgUrl()).into(ivFold);
        } else {
            helper.setText(R.id.tvType, "开户许可证");
            Glide.with(mContext).load(item.getCertImgUrl()).into(ivFold);
        }
        helper.setText(R.id.tvBankCardName, item.getBankType_())
                .setText(R.id.tvBankCardNumber, item.getAcctNo())
                .setText(R.id.tvBranch, "开户支行/分理处   " + item.getOpenBankBranch())
                .addOnClickListener(R.id.ivMore,R.id.ivFold);

        CheckBox cbDefault = helper.getView(R.id.cbDefault);
        // A flag of exactly 1 counts as default, and any other value shows the "set as default"
        // text in the dark colour.
        cbDefault.setChecked(item.getDefaultFlag() == 1);
        if (item.getDefaultFlag() == 1) {//当前为默认
            cbDefault.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            cbDefault.setText(cardType == 0 ? "默认银行卡" : "默认银行账户");
        } else {//当前非默认
            cbDefault.setTextColor(mContext.getResources().getColor(R.color.fontColorShallowBlack));
            cbDefault.setText("设为默认");
        }
        // A new listener is attached on every bind, given this adapter and the current holder, so
        // it acts on the row now shown.
        cbDefault.setOnCheckedChangeListener(new BankCardCheckListener(this, helper));

        // The fold section is visible only when the item is expanded, and the arrow icon flips to
        // match.
        helper.setGone(R.id.rlFold, item.isExpand()).setImageResource(R.id.ivMore, item.isExpand() ? R.drawable.hlbase_icon_put_away : R.drawable.hlbase_icon_drop_down);
    }
}
