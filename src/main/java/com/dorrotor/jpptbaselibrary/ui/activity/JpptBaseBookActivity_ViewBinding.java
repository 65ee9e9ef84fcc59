/*
 * Wires the booking screen's views into the JpptBaseBookActivity fields by id through ButterKnife,
 * and routes clicks on the submit button, the refresh icon and the carrier, ship-carrier and
 * driver rows to the activity's one onViewClicked(View) handler. Each clickable view is also kept
 * in a field of this binder, so unbind() can detach its listener later. The constructor needs the
 * activity's views to exist already, because every lookup is required and throws if the id is
 * missing or the view has another type. unbind() nulls the activity's fields and then clears the
 * listeners, and a second call to it throws.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.ui.widget.SourceDetailView;

public class JpptBaseBookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(), which sets it to null to mark the binder as spent so that a
   * later unbind() fails at once.
   */
  public JpptBaseBookActivity target;

  /**
   * Clickable views are stored in this binder, not only on the activity, because iconRefresh has
   * no activity field and unbind() nulls the activity fields before it removes the listeners.
   */
  public View submitView;

  public View iconRefreshView;

  public View llCarrierView;

  public View llShipCarrierView;

  public View llDriverView;

  /**
   * source is the view tree that is searched. A failed lookup throws partway through, and any
   * fields bound before it stay set on the activity.
   */
  @UiThread
  public JpptBaseBookActivity_ViewBinding(final JpptBaseBookActivity target, View source) {
    this.target = target;

    View view;
    target.sourceView = Utils.findRequiredViewAsType(source, R.id.sourceView, "field 'sourceView'", SourceDetailView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvShipAllTransport = Utils.findRequiredViewAsType(source, R.id.tvShipAllTransport, "field 'tvShipAllTransport'", TextView.class);
    target.tvCarrierSelector = Utils.findRequiredViewAsType(source, R.id.tvCarrierSelector, "field 'tvCarrierSelector'", TextView.class);
    target.tvShipSelector = Utils.findRequiredViewAsType(source, R.id.tvShipSelector, "field 'tvShipSelector'", TextView.class);
    target.tvDriverSelector = Utils.findRequiredViewAsType(source, R.id.tvDriverSelector, "field 'tvDriverSelector'", TextView.class);
    target.biddingRecyclerView = Utils.findRequiredViewAsType(source, R.id.biddingRecyclerView, "field 'biddingRecyclerView'", RecyclerView.class);
    target.cvBiddingVehicle = Utils.findRequiredViewAsType(source, R.id.cvBiddingVehicle, "field 'cvBiddingVehicle'", CardView.class);
    target.tvAuctionVehicle = Utils.findRequiredViewAsType(source, R.id.tvAuctionVehicle, "field 'tvAuctionVehicle'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    // Clickable views go through findRequiredView and then castView, so the same View object fills
    // the typed field and also receives the listener. The message names both the field and the
    // method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.submitBT, "field 'submitBT' and method 'onViewClicked'");
    target.submitBT = Utils.castView(view, R.id.submitBT, "field 'submitBT'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first click has been
    // handled. All five listeners call the same onViewClicked, so the activity can tell them apart
    // only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconRefresh, "field 'iconRefresh' and method 'onViewClicked'");
    // The cast only verifies the view type; the activity keeps no field for it
    Utils.castView(view, R.id.iconRefresh, "field 'iconRefresh'", ImageView.class);
    iconRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five input rows are bound as CommonInputView and get no click listener here.
    target.cvCarrier = Utils.findRequiredViewAsType(source, R.id.cvCarrier, "field 'cvCarrier'", CommonInputView.class);
    target.cvCarrierPrice = Utils.findRequiredViewAsType(source, R.id.cvCarrierPrice, "field 'cvCarrierPrice'", CommonInputView.class);
    target.cvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.cvTotalRevenue, "field 'cvTotalRevenue'", CommonInputView.class);
    target.cvOil = Utils.findRequiredViewAsType(source, R.id.cvOil, "field 'cvOil'", CommonInputView.class);
    target.cvGas = Utils.findRequiredViewAsType(source, R.id.cvGas, "field 'cvGas'", CommonInputView.class);
    view = Utils.findRequiredView(source, R.id.llCarrier, "field 'llCarrier' and method 'onViewClicked'");
    target.llCarrier = Utils.castView(view, R.id.llCarrier, "field 'llCarrier'", LinearLayout.class);
    llCarrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShipCarrier, "field 'llShipCarrier' and method 'onViewClicked'");
    target.llShipCarrier = Utils.castView(view, R.id.llShipCarrier, "field 'llShipCarrier'", LinearLayout.class);
    llShipCarrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDriver, "field 'llDriver' and method 'onViewClicked'");
    target.llDriver = Utils.castView(view, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    llDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLetterOfCommitment = Utils.findRequiredViewAsType(source, R.id.tvLetterOfCommitment, "field 'tvLetterOfCommitment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptBaseBookActivity target = this.target;
    // The first call clears target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceView = null;
    target.tvCarType = null;
    target.tvShipAllTransport = null;
    target.tvCarrierSelector = null;
    target.tvShipSelector = null;
    target.tvDriverSelector = null;
    target.biddingRecyclerView = null;
    target.cvBiddingVehicle = null;
    target.tvAuctionVehicle = null;
    target.tvCountDown = null;
    target.submitBT = null;
    target.cvCarrier = null;
    target.cvCarrierPrice = null;
    target.cvTotalRevenue = null;
    target.cvOil = null;
    target.cvGas = null;
    target.llCarrier = null;
    target.llShipCarrier = null;
    target.llDriver = null;
    target.tvLetterOfCommitment = null;

    // Listeners are removed after the activity fields are nulled, which works only because the
    // clickable views are held in this binder's own fields. Each anonymous listener captures
    // target, so detaching them drops the views' references to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    iconRefreshView.setOnClickListener(null);
    iconRefreshView = null;
    llCarrierView.setOnClickListener(null);
    llCarrierView = null;
    llShipCarrierView.setOnClickListener(null);
    llShipCarrierView = null;
    llDriverView.setOnClickListener(null);
    llDriverView = null;
  }
}
