/*
 * Binds an HlBaseListFragment's RecyclerView and SwipeRefreshLayout from the inflated view by id,
 * and unbind sets both fields back to null. setupViews dereferences both fields, so binding must
 * happen first. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.dorrotor.hlbaselibrary.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class HlBaseListFragment_ViewBinding implements Unbinder {
    public HlBaseListFragment target;

    @UiThread
    public HlBaseListFragment_ViewBinding(HlBaseListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The layout id is refresh, while the field it fills is refreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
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
