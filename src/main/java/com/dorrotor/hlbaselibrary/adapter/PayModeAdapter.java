/*
 * Lists payment channels, each with a chosen marker from its click flag, an icon loaded from the
 * server host and a Chinese title. Only the first row also shows an available balance.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import app.network.ServerConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.PayAcctResult;

import java.util.List;

public class PayModeAdapter extends BaseQuickAdapter<PayAcctResult, BaseViewHolder> {

    public PayModeAdapter(@Nullable List<PayAcctResult> data) {
        super(R.layout.hlbase_item_pay_mode, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayAcctResult item) {
        if (item.isClick()) {
            helper.setImageResource(R.id.ivChoose, R.drawable.hlbase_icon_pay_choosen);
        } else {
            helper.setImageResource(R.id.ivChoose, R.drawable.hlbase_icon_pay_un_choosen);
        }
        // Row 0 shows the balance in brackets, formatted as an integer; for example, a balance of
        // 1500 appears as "(1500元)". Every other row hides the amount.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.tvMoney, true).setText(R.id.tvMoney, "(" + NumberUtil.formatInteger(item.getAvailBalance().doubleValue()) + "元)");
        } else {
            helper.setGone(R.id.tvMoney, false);
        }
        // The icon path from the item is appended to the current ServerConfig.host, so it follows
        // whichever host was selected at startup.
        Glide.with(mContext).load(ServerConfig.host + item.getChanTypeIconAppUrl()).into((ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvTitle, item.getChanTypeZh());
    }

}
