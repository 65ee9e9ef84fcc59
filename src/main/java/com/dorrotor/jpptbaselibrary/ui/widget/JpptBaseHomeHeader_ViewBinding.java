/*
 * Wires up JpptBaseHomeHeader. The constructor finds the banner, the grid and the two badge views
 * and stores them in the target's fields. It routes clicks from five views (order label,
 * to-be-delivered, to-be-served, contract, completed) to target.onViewClicked through debouncing
 * listeners, and keeps each clicked view so unbind can detach its listener. unbind clears the
 * fields and listeners, and may run only once.
 */
package com.dorrotor.jpptbaselibrary.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;
import com.youth.banner.Banner;

public class JpptBaseHomeHeader_ViewBinding implements Unbinder {
  public JpptBaseHomeHeader target;

  /**
   * These five view references exist only so that unbind can remove the click listeners it set.
   */
  public View orderView;

  public View toBeDeliveredView;

  public View toBeServedView;

  public View contractView;

  public View orderCompletedView;

  @UiThread
  public JpptBaseHomeHeader_ViewBinding(final JpptBaseHomeHeader target, View source) {
    this.target = target;

    // This single local is reused for each clickable view before that view is stored in its own
    // field.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gridRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridRecyclerView, "field 'gridRecyclerView'", RecyclerView.class);
    // A required lookup: if the layout lacks this id, binding throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onViewClicked'");
    TextView tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    orderView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // finished, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A required lookup, so the layout must contain redDotWebSigning even though the header has no
    // field for it.
    TextView redDotWebSigning = Utils.findRequiredViewAsType(source, R.id.redDotWebSigning, "field 'redDotWebSigning'", TextView.class);
    target.redDotToBeDelivered = Utils.findRequiredViewAsType(source, R.id.redDotToBeDelivered, "field 'redDotToBeDelivered'", TextView.class);
    target.redDotToBeServed = Utils.findRequiredViewAsType(source, R.id.redDotToBeServed, "field 'redDotToBeServed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llToBeDelivered, "field 'llToBeDelivered' and method 'onViewClicked'");
    LinearLayout llToBeDelivered = Utils.castView(view, R.id.llToBeDelivered, "field 'llToBeDelivered'", LinearLayout.class);
    toBeDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llToBeServed, "field 'llToBeServed' and method 'onViewClicked'");
    LinearLayout llToBeServed = Utils.castView(view, R.id.llToBeServed, "field 'llToBeServed'", LinearLayout.class);
    toBeServedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only for the click method, so no type cast is made and only the View is kept.
    view = Utils.findRequiredView(source, R.id.llContract, "method 'onViewClicked'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The completed-orders view works the same way as the contract view: it is looked up, stored,
    // and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llOrderCompleted, "method 'onViewClicked'");
    orderCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptBaseHomeHeader target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.gridRecyclerView = null;
    target.redDotToBeDelivered = null;
    target.redDotToBeServed = null;

    // Removing the listeners drops the anonymous listeners, which hold the captured target, from
    // the views.
    orderView.setOnClickListener(null);
    orderView = null;
    toBeDeliveredView.setOnClickListener(null);
    toBeDeliveredView = null;
    toBeServedView.setOnClickListener(null);
    toBeServedView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    orderCompletedView.setOnClickListener(null);
    orderCompletedView = null;
  }
}
