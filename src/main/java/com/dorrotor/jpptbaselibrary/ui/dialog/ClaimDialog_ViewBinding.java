package com.dorrotor.jpptbaselibrary.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.dorrotor.jpptbaselibrary.R;

/**
 * Binds ClaimDialog's views by id. The cancel and sure buttons both route to ClaimDialog.onClick.
 */
public class ClaimDialog_ViewBinding implements Unbinder {
  private ClaimDialog target;

  private View viewSure;

  private View viewCancel;

  @UiThread
  public ClaimDialog_ViewBinding(ClaimDialog target, View source) {
    this.target = target;

    View view;
    target.timeSelectorParent = c_2.c(source, R.id.llTimeSelector, "field 'timeSelectorParent'");
    target.dateFrom = c_2.d(source, R.id.dateFrom, "field 'dateFrom'", TextView.class);
    target.dateTo = c_2.d(source, R.id.dateTo, "field 'dateTo'", TextView.class);
    target.tipTransport = c_2.d(source, R.id.tipTransport, "field 'tipTransport'", TextView.class);
    target.transportRecycler = c_2.d(source, R.id.transportRecycler, "field 'transportRecycler'", RecyclerView.class);
    target.carTypeRecycler = c_2.d(source, R.id.carTypeRecycler, "field 'carTypeRecycler'", RecyclerView.class);
    target.carLengthTip = c_2.d(source, R.id.carLengthTip, "field 'carLengthTip'", TextView.class);
    target.carLengthRecycler = c_2.d(source, R.id.carLengthRecycler, "field 'carLengthRecycler'", RecyclerView.class);
    // sure is checked to be a TextView but kept only as a View, to attach and later clear its
    // listener.
    view = c_2.c(source, R.id.sure, "field 'sure' and method 'onClick'");
    c_2.a(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.tip = c_2.d(source, R.id.tip, "field 'tip'", TextView.class);
    view = c_2.c(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    c_2.a(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimDialog target = this.target;
    // Bindings can be cleared only once, and a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSelectorParent = null;
    target.dateFrom = null;
    target.dateTo = null;
    target.tipTransport = null;
    target.transportRecycler = null;
    target.carTypeRecycler = null;
    target.carLengthTip = null;
    target.carLengthRecycler = null;
    target.tip = null;

    // The listeners are removed so the buttons stop holding a reference to the dialog.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
