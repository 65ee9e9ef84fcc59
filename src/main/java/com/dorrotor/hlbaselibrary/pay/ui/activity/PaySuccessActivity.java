/*
 * Shows a fixed payment-success screen: initView sets the title and texts and hides tvAdd, and the
 * debounced submit click set up in PaySuccessActivity_ViewBinding closes the activity.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;

public class PaySuccessActivity extends HLBaseActivity{

    @BindView(R2.id.tvAdd)
    public TextView tvAdd;
    @BindView(R2.id.tvInfo)
    public TextView tvInfo;
    @BindView(R2.id.tvSubmit)
    public TextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_pay_success;
    }

    @Override
    public void initView() {
        setTitle("支付成功");
        tvSubmit.setText("返回");
        tvInfo.setText("订单支付成功");
        // GONE rather than INVISIBLE, so tvAdd also takes up no space in the layout.
        tvAdd.setVisibility(View.GONE);
    }
}
