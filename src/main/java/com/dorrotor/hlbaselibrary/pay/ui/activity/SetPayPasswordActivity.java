/*
 * Hosts a two-step pay-password entry inside a NoScrollViewPager. initView reads the authzCode
 * extra and builds two FillInPayPasswordFragment pages, numbered 0 and 1, and passes this activity
 * to each page as its PasswordStepListener. startWithAuthzCode is the entry point that puts the
 * code into the intent that initView reads.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.core.base.pay.PasswordStepListener;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.MainViewPaperAdapter;
import com.dorrotor.hlbaselibrary.pay.ui.fragment.FillInPayPasswordFragment;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SetPayPasswordActivity extends HLBaseActivity implements
        PasswordStepListener {
    @BindView(R2.id.ev_id_viewpager)
    public NoScrollViewPager mViewpager;

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // The base status bar setup runs first, so these settings (light status bar font, white
        // navigation bar) override it.
        ImmersionBar.with(this).statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_set_pay_password;
    }


    public List<Fragment> fragments;
    public String firstPassword;
    public String authzCode;

    @Override
    public void initView() {
        // Null when the activity is started without the authzCode extra, for example by any path
        // other than startWithAuthzCode.
        authzCode = getIntent().getStringExtra("authzCode");
        fragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The loop index is the page's step number, so page 0 and page 1 get different indexes
            // but the same listener.
            fragments.add(FillInPayPasswordFragment.newInstance(i,this));
        }
        mViewpager.setNoScroll(true);
        mViewpager.setAdapter(new MainViewPaperAdapter(getSupportFragmentManager(), fragments));
    }









    // Static accessors for the consumers that hold this activity
    public static void showMessageToast(SetPayPasswordActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNoticeToast(SetPayPasswordActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void startWithAuthzCode(Context context,String authzCode) {
        Intent intent = new Intent(context, SetPayPasswordActivity.class);
        // This key must match the one initView reads with getStringExtra; if they differ,
        // authzCode ends up null.
        intent.putExtra("authzCode",authzCode);
        context.startActivity(intent);
    }
}
