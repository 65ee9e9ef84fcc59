/*
 * Connects the identity-card certification screen's views to fields of
 * IndividualCertificationActivity and sends clicks on seven of them to one onViewClicked method.
 * The constructor looks up each view by id in source and assigns it to the activity's field. The
 * seven clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. Call unbind once, after the constructor. It nulls the activity's fields and then
 * removes the listeners, and a second call throws.
 */
package com.dorrotor.hlbaselibrary.certification.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

/**
 * 身份证认证
 */
public class IndividualCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public IndividualCertificationActivity target;

  /**
   * This and the following View fields keep the clickable views so unbind can still reach them
   * after it has nulled the activity's typed fields.
   */
  public View cvGenderView;

  public View cvNationView;

  public View cvBirthdayView;

  public View cvAddressView;

  public View tvDocumentStartTimeView;

  public View tvDocumentEndTimeView;

  public View tvSubmitView;

  /**
   * Must run on the UI thread; every lookup is a required one, so a missing id or a view of the
   * wrong class fails here rather than later in the activity.
   */
  @UiThread
  public IndividualCertificationActivity_ViewBinding(IndividualCertificationActivity target,
      View source) {
    this.target = target;

    target.idCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvIdCard, "field 'idCardRecyclerView'", RecyclerView.class);
    target.llIDCardInfo = Utils.findRequiredViewAsType(source, R.id.llIDCardInfo, "field 'llIDCardInfo'", LinearLayout.class);
    HLCommonToolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    target.cvName = Utils.findRequiredViewAsType(source, R.id.cvName, "field 'cvName'", CommonInputView.class);
    target.cvIDCard = Utils.findRequiredViewAsType(source, R.id.cvIDCard, "field 'cvIDCard'", CommonInputView.class);
    // Clickable views are found untyped first, cast into the activity field, and then reused for
    // the listener; the description string names both the field and the handler method for the
    // error message.
    View view = Utils.findRequiredView(source, R.id.cvGender, "field 'cvGender' and method 'onViewClicked'");
    target.cvGender = Utils.castView(view, R.id.cvGender, "field 'cvGender'", CommonInputView.class);
    cvGenderView = view;
    // DebouncingOnClickListener lets a click through only when no earlier click is still pending,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All seven clickable views call the same handler, so onViewClicked must tell them apart
        // by view id.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvNation, "field 'cvNation' and method 'onViewClicked'");
    target.cvNation = Utils.castView(view, R.id.cvNation, "field 'cvNation'", CommonInputView.class);
    cvNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvBirthday, "field 'cvBirthday' and method 'onViewClicked'");
    target.cvBirthday = Utils.castView(view, R.id.cvBirthday, "field 'cvBirthday'", CommonInputView.class);
    cvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAddress, "field 'cvAddress' and method 'onViewClicked'");
    target.cvAddress = Utils.castView(view, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
    cvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Plain input fields with no click handler are only looked up and typed.
    target.cvDetailAddress = Utils.findRequiredViewAsType(source, R.id.cvDetailAddress, "field 'cvDetailAddress'", CommonInputView.class);
    target.cvIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.cvIssuingAuthority, "field 'cvIssuingAuthority'", CommonInputView.class);
    view = Utils.findRequiredView(source, R.id.tvDocumentStartTime, "field 'tvDocumentStartTime' and method 'onViewClicked'");
    target.tvDocumentStartTime = Utils.castView(view, R.id.tvDocumentStartTime, "field 'tvDocumentStartTime'", TextView.class);
    tvDocumentStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDocumentEndTime, "field 'tvDocumentEndTime' and method 'onViewClicked'");
    target.tvDocumentEndTime = Utils.castView(view, R.id.tvDocumentEndTime, "field 'tvDocumentEndTime'", TextView.class);
    tvDocumentEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The two card-side containers are bound as fields only and get no listener.
    target.llIDCardFront = Utils.findRequiredViewAsType(source, R.id.llIDCardFront, "field 'llIDCardFront'", LinearLayout.class);
    target.llIDCardNegative = Utils.findRequiredViewAsType(source, R.id.llIDCardNegative, "field 'llIDCardNegative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualCertificationActivity target = this.target;
    // Cleared target means unbind already ran; failing here stops a second pass from dereferencing
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardRecyclerView = null;
    target.llIDCardInfo = null;
    target.cvName = null;
    target.cvIDCard = null;
    target.cvGender = null;
    target.cvNation = null;
    target.cvBirthday = null;
    target.cvAddress = null;
    target.cvDetailAddress = null;
    target.cvIssuingAuthority = null;
    target.tvDocumentStartTime = null;
    target.tvDocumentEndTime = null;
    target.tvSubmit = null;
    target.llIDCardFront = null;
    target.llIDCardNegative = null;

    // Listeners are removed through the saved references because the activity fields were nulled
    // just above.
    cvGenderView.setOnClickListener(null);
    cvGenderView = null;
    cvNationView.setOnClickListener(null);
    cvNationView = null;
    cvBirthdayView.setOnClickListener(null);
    cvBirthdayView = null;
    cvAddressView.setOnClickListener(null);
    cvAddressView = null;
    tvDocumentStartTimeView.setOnClickListener(null);
    tvDocumentStartTimeView = null;
    tvDocumentEndTimeView.setOnClickListener(null);
    tvDocumentEndTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
