/*
 * Fragment base that gives subclasses one CompositeDisposable for their RxJava subscriptions,
 * disposes it when the fragment is destroyed, and requires subclasses to implement setupViews.
 */
package com.dorrotor.hlbaselibrary.ui.fragment;

import android.os.Bundle;

import com.dorrotor.baselibrary.ui.fragment.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class HLBaseFragment extends BaseFragment {

    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public abstract void setupViews(Bundle savedInstanceState);
}
