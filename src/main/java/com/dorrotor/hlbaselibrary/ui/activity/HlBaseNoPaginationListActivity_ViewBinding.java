/*
 * Binds the unpaged list screen's recycler view and refresh layout into the target by id, and
 * clears both on unbind. Both lookups are required, so a layout lacking either view makes the
 * constructor throw. The activity's adapter and empty view are not touched here.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;

public class HlBaseNoPaginationListActivity_ViewBinding implements Unbinder {
  public HlBaseNoPaginationListActivity target;

  @UiThread
  public HlBaseNoPaginationListActivity_ViewBinding(HlBaseNoPaginationListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HlBaseNoPaginationListActivity target = this.target;
    // Guards against a second unbind: the first call clears the target reference, so calling again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
