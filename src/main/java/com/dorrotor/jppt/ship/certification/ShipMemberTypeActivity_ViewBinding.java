package com.dorrotor.jppt.ship.certification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.jppt.ship.R;

/**
 * Fills the activity's rvMember and tvTip fields from the inflated view and clears them again on
 * unbind. It can be unbound once only.
 */
public class ShipMemberTypeActivity_ViewBinding implements Unbinder {
  public ShipMemberTypeActivity target;

  @UiThread
  public ShipMemberTypeActivity_ViewBinding(ShipMemberTypeActivity target, View source) {
    this.target = target;

    // The lookup fails if the view id is absent or is not of the requested type.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipMemberTypeActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
    target.tvTip=null;
  }
}
