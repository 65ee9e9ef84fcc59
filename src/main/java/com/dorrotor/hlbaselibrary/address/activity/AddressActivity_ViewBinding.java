/*
 * Connects AddressActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each view under the source view, casting where the field has a
 * narrower type. It forwards taps on seven views to onViewClicked through debouncing listeners.
 * unbind reverses this by nulling the activity's fields and detaching those listeners, and it may
 * run only once.
 */
package com.dorrotor.hlbaselibrary.address.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public AddressActivity target;

  /**
   * These are the seven click views, kept here so unbind can remove their listeners.
   */
  public View addressUpClearView;
  public View addressProvinceView;
  public View addressCityView;
  public View addressCountyView;
  public View addressSelectCoverView;
  public View backUpLevelView;
  public View confirmView;

  /**
   * The required lookups throw with the given description if a view is missing or has the wrong
   * type, so layout mismatches fail during binding rather than later in the activity.
   */
  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    target.recyclerViewUp = Utils.findRequiredViewAsType(source, R.id.recyclerViewUp, "field 'recyclerViewUp'", RecyclerView.class);
    target.addressUp = Utils.findRequiredView(source, R.id.addressUp, "field 'addressUp'");
    target.addressUpTitle = Utils.findRequiredViewAsType(source, R.id.addressUpTitle, "field 'addressUpTitle'", TextView.class);
    // addressUpClear has no activity field; the cast only checks that it is a TextView before its
    // tap is wired.
    addressUpClearView = Utils.findRequiredView(source, R.id.addressUpClear, "field 'addressUpClear' and method 'onViewClicked'");
    Utils.castView(addressUpClearView, R.id.addressUpClear, "field 'addressUpClear'", TextView.class);
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap does not run onViewClicked twice.
    addressUpClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewDown = Utils.findRequiredViewAsType(source, R.id.recyclerViewDown, "field 'recyclerViewDown'", RecyclerView.class);
    addressProvinceView = Utils.findRequiredView(source, R.id.addressProvince, "field 'addressProvince' and method 'onViewClicked'");
    target.addressProvince = Utils.castView(addressProvinceView, R.id.addressProvince, "field 'addressProvince'", TextView.class);
    addressProvinceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    addressCityView = Utils.findRequiredView(source, R.id.addressCity, "field 'addressCity' and method 'onViewClicked'");
    target.addressCity = Utils.castView(addressCityView, R.id.addressCity, "field 'addressCity'", TextView.class);
    addressCityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    addressCountyView = Utils.findRequiredView(source, R.id.addressCounty, "field 'addressCounty' and method 'onViewClicked'");
    target.addressCounty = Utils.castView(addressCountyView, R.id.addressCounty, "field 'addressCounty'", TextView.class);
    addressCountyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    addressSelectCoverView = Utils.findRequiredView(source, R.id.addressSelectCover, "field 'addressSelectCover' and method 'onViewClicked'");
    // addressSelectCover and backUpLevel are plain View fields, so no cast is needed.
    target.addressSelectCover = addressSelectCoverView;
    addressSelectCoverView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    backUpLevelView = Utils.findRequiredView(source, R.id.backUpLevel, "field 'backUpLevel' and method 'onViewClicked'");
    target.backUpLevel = backUpLevelView;
    backUpLevelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.hlBaseLoginBTSubmit, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(confirmView, R.id.hlBaseLoginBTSubmit, "field 'confirm'", Button.class);
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
  }

  /**
   * A second call throws because target is already null. Nulling the fields drops the activity's
   * references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUp = null;
    target.addressUp = null;
    target.addressUpTitle = null;
    target.recyclerViewDown = null;
    target.addressProvince = null;
    target.addressCity = null;
    target.addressCounty = null;
    target.addressSelectCover = null;
    target.backUpLevel = null;
    target.confirm = null;
    target.toolbar = null;

    // Removing each listener stops the views from keeping this binding, and through it the
    // activity, reachable.
    addressUpClearView.setOnClickListener(null);
    addressUpClearView = null;
    addressProvinceView.setOnClickListener(null);
    addressProvinceView = null;
    addressCityView.setOnClickListener(null);
    addressCityView = null;
    addressCountyView.setOnClickListener(null);
    addressCountyView = null;
    addressSelectCoverView.setOnClickListener(null);
    addressSelectCoverView = null;
    backUpLevelView.setOnClickListener(null);
    backUpLevelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
