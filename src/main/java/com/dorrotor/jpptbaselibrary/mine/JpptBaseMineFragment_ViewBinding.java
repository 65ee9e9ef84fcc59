package com.dorrotor.jpptbaselibrary.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.header.MineFragmentHeader;

/**
 * Binds the header, the special-rows slot and the two row clicks of JpptBaseMineFragment.
 * Subclass bindings (ShipMineFragment_ViewBinding) call this constructor first and unbind() last.
 */
public class JpptBaseMineFragment_ViewBinding implements Unbinder {
  private JpptBaseMineFragment target;

  private View mineSettingView;

  private View mineAboutView;

  @UiThread
  public JpptBaseMineFragment_ViewBinding(final JpptBaseMineFragment target, View source) {
    this.target = target;

    View view;
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mineHead, "field 'mineHead'", MineFragmentHeader.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.llSpecial, "field 'llSpecial'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mineSetting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineAbout, "method 'onViewClicked'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptBaseMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHead = null;
    target.llSpecial = null;

    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
  }
}
