/*
 * Binds the shipping-invoice screen's views into JpptBaseInvoiceActivity, and sends clicks on the
 * upload button and the review-contract text to the activity's onViewClicked(View). Those two
 * views are kept in this binder, so unbind() can detach their listeners after it has nulled the
 * activity's fields.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseInvoiceActivity_ViewBinding implements Unbinder {
  public JpptBaseInvoiceActivity target;

  public View uploadView;

  public View reviewContractView;

  @UiThread
  public JpptBaseInvoiceActivity_ViewBinding(final JpptBaseInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tvCargoName, "field 'tvCargoName'", TextView.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'etQuantity'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.rvScenePictures = Utils.findRequiredViewAsType(source, R.id.rvScenePictures, "field 'rvScenePictures'", RecyclerView.class);
    target.rvPaperWaybill = Utils.findRequiredViewAsType(source, R.id.rvPaperWaybill, "field 'rvPaperWaybill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btUpload, "field 'btUpload' and method 'onViewClicked'");
    target.btUpload = Utils.castView(view, R.id.btUpload, "field 'btUpload'", Button.class);
    uploadView = view;
    // Debounced, so a rapid double tap on upload reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cvPassword, cvInvoiceScenePhoto and cvReceiptPaper are looked up as plain View with no type
    // check, so any widget at those ids is accepted.
    target.cvPassword = Utils.findRequiredView(source, R.id.cvPassword, "field 'cvPassword'");
    target.etPostPassword = Utils.findRequiredViewAsType(source, R.id.etPostPassword, "field 'etPostPassword'", EditText.class);
    target.cvInvoiceScenePhoto = Utils.findRequiredView(source, R.id.cvInvoiceScenePhoto, "field 'cvInvoiceScenePhoto'");
    target.cvReceiptPaper = Utils.findRequiredView(source, R.id.cvReceiptPaper, "field 'cvReceiptPaper'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tvReviewContract has a click handler but no activity field, so only this binder holds it,
    // and the message names just the method.
    view = Utils.findRequiredView(source, R.id.tvReviewContract, "method 'onViewClicked'");
    reviewContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptBaseInvoiceActivity target = this.target;
    // The first call clears target, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCargoName = null;
    target.etQuantity = null;
    target.tvUnit = null;
    target.rvScenePictures = null;
    target.rvPaperWaybill = null;
    target.btUpload = null;
    target.cvPassword = null;
    target.etPostPassword = null;
    target.cvInvoiceScenePhoto = null;
    target.cvReceiptPaper = null;
    target.tvName = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    reviewContractView.setOnClickListener(null);
    reviewContractView = null;
  }
}
