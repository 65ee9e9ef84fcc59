package com.dorrotor.hlbaselibrary.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.c.c_2;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class HlBaseListFragment_ViewBinding implements Unbinder {
    public HlBaseListFragment target;

    @UiThread
    public HlBaseListFragment_ViewBinding(HlBaseListFragment target, View source) {
        this.target = target;

        target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = c_2.d(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HlBaseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
