package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  public PaySuccessActivity target;

  public View tvSubmitView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.tvInfo = c_2.d(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvAdd = c_2.d(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    View view;
    view = c_2.c(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = c_2.a(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvAdd = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
