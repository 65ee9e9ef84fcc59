/*
 * Binds the add-ship screen's layout views to its activity and routes taps on three views to one
 * handler. The constructor looks up each view in the given root by id and fails at once if a view
 * is missing or has the wrong type. It stores the views in the activity's fields. The submit and
 * declaration views are only type-checked and kept here for their listeners. unbind may run once:
 * it nulls the activity's view fields and detaches the listeners.
 */
package com.dorrotor.jppt.ship.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jppt.ship.R;

public class AddShipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  public AddShipActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity keeps its own typed field for
   * the same view.
   */
  public View civShipTypeView;

  public View tvSubmitView;

  public View tvSignDeclarationView;

  @UiThread
  public AddShipActivity_ViewBinding(AddShipActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", HLCommonToolbar.class);
    target.rvShipPhoto = Utils.findRequiredViewAsType(source, R.id.rvShipPhoto, "field 'rvShipPhoto'", RecyclerView.class);
    target.civShipName = Utils.findRequiredViewAsType(source, R.id.civShipName, "field 'civShipName'", CommonInputView.class);
    View view;
    // One lookup serves both the field and the click binding, so the view is fetched untyped first
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.civShipType, "field 'civShipType' and method 'onViewClicked'");
    target.civShipType = Utils.castView(view, R.id.civShipType, "field 'civShipType'", CommonInputView.class);
    civShipTypeView = view;
    // The debouncing listener drops rapid repeat taps; all three clickable views share
    // onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civShipWeight = Utils.findRequiredViewAsType(source, R.id.civShipWeight, "field 'civShipWeight'", CommonInputView.class);
    target.civShipNumber = Utils.findRequiredViewAsType(source, R.id.civShipNumber, "field 'civShipNumber'", CommonInputView.class);
    target.rvCountryOfCitizenship = Utils.findRequiredViewAsType(source, R.id.rvCountryOfCitizenship, "field 'rvCountryOfCitizenship'", RecyclerView.class);
    target.rvOperationLicense = Utils.findRequiredViewAsType(source, R.id.rvOperationLicense, "field 'rvOperationLicense'", RecyclerView.class);
    target.rvOwnership = Utils.findRequiredViewAsType(source, R.id.rvOwnership, "field 'rvOwnership'", RecyclerView.class);
    target.rvProve = Utils.findRequiredViewAsType(source, R.id.rvProve, "field 'rvProve'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    // The result is discarded: the cast only checks that the view is a TextView, because the
    // activity has no field for it.
    Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSignDeclaration, "field 'tvSignDeclaration' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvSignDeclaration, "field 'tvSignDeclaration'", TextView.class);
    tvSignDeclarationView = view;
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
    AddShipActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvShipPhoto = null;
    target.civShipName = null;
    target.civShipType = null;
    target.civShipWeight = null;
    target.civShipNumber = null;
    target.rvCountryOfCitizenship = null;
    target.rvOperationLicense = null;
    target.rvOwnership = null;
    target.rvProve = null;
    target.tvTip = null;

    // Clearing the listeners on the views themselves stops the views holding the anonymous
    // listeners that reference the activity.
    civShipTypeView.setOnClickListener(null);
    civShipTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSignDeclarationView.setOnClickListener(null);
    tvSignDeclarationView = null;
  }
}
