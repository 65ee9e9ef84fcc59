/*
 * Butter Knife binding for `ReceivingAddressActivity`. The constructor looks up the required views
 * in `source`, assigns them to the activity's fields, and routes clicks on the region field and
 * the submit button to `onViewClicked` through debounced listeners. `unbind` undoes all of this
 * once: it nulls the fields and removes both click listeners.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`. A null value marks the bindings as already released.
   */
  public ReceivingAddressActivity target;

  /**
   * Kept only so that `unbind` can detach the click listener from the region field.
   */
  public View addressView;

  /**
   * Kept only so that `unbind` can detach the click listener from the submit button.
   */
  public View submitView;

  @UiThread
  public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.cvContact = Utils.findRequiredViewAsType(source, R.id.cvContact, "field 'cvContact'", CommonInputView.class);
    target.cvContactPhone = Utils.findRequiredViewAsType(source, R.id.cvContactPhone, "field 'cvContactPhone'", CommonInputView.class);
    // Required lookup; the found view is not stored
    Utils.findRequiredViewAsType(source, R.id.cvIDCard, "field 'cvIDCard'", CommonInputView.class);
    // A required lookup: Butter Knife throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.cvAddress, "field 'cvAddress' and method 'onViewClicked'");
    target.cvAddress = Utils.castView(view, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
    addressView = view;
    // `DebouncingOnClickListener` drops rapid repeated clicks, which limits duplicate submits and
    // duplicate picker launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cvDetailAddress = Utils.findRequiredViewAsType(source, R.id.cvDetailAddress, "field 'cvDetailAddress'", CommonInputView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    // The submit button only has its type checked. No field holds it, and `submitView` keeps the
    // reference.
    Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // A second call to `unbind` throws instead of failing on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContact = null;
    target.cvContactPhone = null;
    target.cvAddress = null;
    target.cvDetailAddress = null;
    target.toolbar = null;

    addressView.setOnClickListener(null);
    addressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
