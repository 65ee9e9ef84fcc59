/*
 * Base fragment that inflates the layout id a subclass returns from getLayoutId and binds
 * annotated views to it with ButterKnife. It then passes the saved state to setupViews through an
 * HLBaseFragment cast before returning the view. The host context and activity are kept from
 * onAttach, and the binding made here is released in onDestroyView.
 */
package com.dorrotor.baselibrary.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.ui.fragment.HLBaseFragment;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    public View rootView;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((HLBaseFragment) this).setupViews(savedInstanceState);
        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
