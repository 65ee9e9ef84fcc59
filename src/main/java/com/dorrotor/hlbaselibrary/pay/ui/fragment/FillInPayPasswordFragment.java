/*
 * Shows one page of the pay-password flow inside a PayView. Position 0 is the page where the
 * password is first entered, and any other position is the confirmation page. The host supplies
 * the step listener through newInstance and the typed password through updatePassword. A separate
 * binding reads both when the next-step button is clicked.
 */
package com.dorrotor.hlbaselibrary.pay.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.core.base.pay.PasswordStepListener;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.ui.fragment.HLBaseFragment;
import com.dorrotor.hlbaselibrary.widget.PayView;

/**
 * 设置、重置密码
 */
public class FillInPayPasswordFragment extends HLBaseFragment implements PayView.PasswordInputListener {

    @BindView(2476)
    public PayView payView;

    public int position = 0;

    public PasswordStepListener listener;
    /**
     * 当前输入的密码
     */
    public String password = "";

    /**
     * The position goes into the arguments bundle so onCreate can read it back after the fragment
     * is recreated; the listener is only a field and is not kept that way.
     */
    public static FillInPayPasswordFragment newInstance(int position, PasswordStepListener l) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        FillInPayPasswordFragment fragment = new FillInPayPasswordFragment();
        fragment.setArguments(args);
        fragment.listener = l;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_fragment_modify_pay_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("pos");
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        // The next-step button starts hidden and is shown only when updatePassword passes true.
        payView.setPayPasswordFinishListener(this);
        payView.setNextStepShow(false);
        String title;
        if (position == 0) {
            title = "设置支付密码";
        } else {
            title = "确认支付密码";
        }
        // Both branches set the same title text; only the button label and the tip line differ
        // between the two pages.
        if (title.equals("设置支付密码")) {
            payView.nextStepButton.setText("下一步");
            payView.tipsView.setText("请设置星辰支付密码");
            payView.titleView.setText("设置支付密码");
        } else {
            payView.nextStepButton.setText("提交");
            payView.tipsView.setText("请再次填写以确认");
            payView.titleView.setText("设置支付密码");
        }


    }


    /**
     * Stores the latest input; the next-step handler sends whatever password holds at the moment
     * of the click.
     */
    public void updatePassword(String pwd, boolean nextStepShow) {
        payView.setNextStepShow(nextStepShow);
        password = pwd;
    }
}
