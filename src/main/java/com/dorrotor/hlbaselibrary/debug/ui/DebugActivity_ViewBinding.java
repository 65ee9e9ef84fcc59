/*
 * Binds DebugActivity's tvNetworkErrorLog field and sends clicks on both the network-log row and
 * the user-info row to onClick. The two views are kept here so unbind can remove their listeners
 * after clearing the activity field. unbind may run once; a second call throws.
 */
package com.dorrotor.hlbaselibrary.debug.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity target;

  public View tvNetworkErrorLogView;

  public View tvCurrentUserInfoView;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tvNetworkErrorLog, "field 'tvNetworkErrorLog' and method 'onClick'");
    target.tvNetworkErrorLog = Utils.castView(view, R.id.tvNetworkErrorLog, "field 'tvNetworkErrorLog'", TextView.class);
    tvNetworkErrorLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The user-info row has only a handler and no field on the activity, so it is found without a
    // cast and is referenced only from this binding.
    view = Utils.findRequiredView(source, R.id.tvCurrentUserInfo, "method 'onClick'");
    tvCurrentUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A null target means the bindings were already cleared; throwing stops the listener removal
    // below from dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetworkErrorLog = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    tvNetworkErrorLogView.setOnClickListener(null);
    tvNetworkErrorLogView = null;
    tvCurrentUserInfoView.setOnClickListener(null);
    tvCurrentUserInfoView = null;
  }
}
