/*
 * Connects AboutActivity's layout to its fields and tap handler. The constructor looks up the two
 * text views and the three tappable views. Each tap goes through a debouncing listener to
 * onViewClicked. unbind undoes this by clearing the fields and the listeners, and it works once
 * only, since a second call throws.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * These fields keep the tappable views so that unbind can detach their listeners later.
   */
  public View view2064;

  public View view2066;

  public View view2701;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutCompanyHistory, "method 'onViewClicked'");
    view2064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutPartner, "method 'onViewClicked'");
    view2066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view2701 = view;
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
    AboutActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.tvVersion = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    view2064.setOnClickListener(null);
    view2064 = null;
    view2066.setOnClickListener(null);
    view2066 = null;
    view2701.setOnClickListener(null);
    view2701 = null;
  }
}
