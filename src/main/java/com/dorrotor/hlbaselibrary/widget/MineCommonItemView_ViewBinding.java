/*
 * Fills MineCommonItemView's view fields from a source view and clears them again on unbind,
 * following the class naming ButterKnife's bind looks up for that view.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class MineCommonItemView_ViewBinding implements Unbinder {
  public MineCommonItemView target;

  @UiThread
  public MineCommonItemView_ViewBinding(MineCommonItemView target, View source) {
    this.target = target;
      // findRequiredViewAsType throws when an id is missing or the view has another type, so the
      // layout must hold all five ids, including ivArrow and rvContent, whose results are not
      // kept.
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
      target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
      ImageView ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    RelativeLayout rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MineCommonItemView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvContent = null;
    target.line = null;
  }
}
