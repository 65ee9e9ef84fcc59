package com.dorrotor.hlbaselibrary.ui.fragment;

import android.os.Bundle;

import com.dorrotor.baselibrary.ui.fragment.BaseFragment;

import d.a.l.a_2;

public abstract class HLBaseFragment extends BaseFragment {

    public a_2 disposables = new a_2();

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.e();
    }

    public abstract void setupViews(Bundle savedInstanceState);
}
