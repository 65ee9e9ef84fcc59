/*
 * Binds the driver certification screen's views to its activity's fields by view id and sends
 * clicks from seven of them to target.onViewClicked. The constructor looks up each view and checks
 * its type; unbind() later drops every view reference and removes the click listeners, and it may
 * run only once.
 */
package com.dorrotor.hlbaselibrary.certification;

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
 * 驾驶员认证
 */
public class DriverCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; unbind checks it to refuse a second call.
   */
  public DriverCertificationActivity target;

  /**
   * The clickable views are also kept here, so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  public View cvGenderView;

  public View cvDrivingModelsView;

  public View tvDocumentStartTimeView;

  public View tvDocumentEndTimeView;

  public View tvSubmitView;

  public View tvQualificationStartTimeView;

  public View tvQualificationEndTimeView;

  /**
   * Binds each field of target by its id in source. Every clickable view sends its clicks to
   * onViewClicked, which tells them apart by view id.
   */
  @UiThread
  public DriverCertificationActivity_ViewBinding(DriverCertificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is found, cast into the target field, stored, and
    // given a listener.
    View view;
    // Throws when the id is missing or the view is not a CommonInputView; the quoted text names
    // the field in that error.
    target.cvName = Utils.findRequiredViewAsType(source, R.id.cvName, "field 'cvName'", CommonInputView.class);
    target.cvCreditCode = Utils.findRequiredViewAsType(source, R.id.cvCreditCode, "field 'cvCreditCode'", CommonInputView.class);
    // The description names both the field and the click method, so a missing view points at both
    // in the error.
    view = Utils.findRequiredView(source, R.id.cvGender, "field 'cvGender' and method 'onViewClicked'");
    target.cvGender = Utils.castView(view, R.id.cvGender, "field 'cvGender'", CommonInputView.class);
    cvGenderView = view;
    // ButterKnife's debouncing listener ignores any further click on such listeners until the main
    // thread has run a posted re-enable, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // One handler for all clickable views; onViewClicked tells them apart by view id.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvDrivingModels, "field 'cvDrivingModels' and method 'onViewClicked'");
    target.cvDrivingModels = Utils.castView(view, R.id.cvDrivingModels, "field 'cvDrivingModels'", CommonInputView.class);
    cvDrivingModelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound without a click listener, unlike the two date fields that follow.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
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
    // Plain field bindings; none of these views get a listener here.
    target.cvQualificationNumber = Utils.findRequiredViewAsType(source, R.id.cvQualificationNumber, "field 'cvQualificationNumber'", CommonInputView.class);
    target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rvDriver, "field 'rvDriver'", RecyclerView.class);
    target.rvWarrant = Utils.findRequiredViewAsType(source, R.id.rvWarrant, "field 'rvWarrant'", RecyclerView.class);
    // The submit button also goes through onViewClicked, so it shares the same debounce as the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQualificationStartTime, "field 'tvQualificationStartTime' and method 'onViewClicked'");
    target.tvQualificationStartTime = Utils.castView(view, R.id.tvQualificationStartTime, "field 'tvQualificationStartTime'", TextView.class);
    tvQualificationStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQualificationEndTime, "field 'tvQualificationEndTime' and method 'onViewClicked'");
    target.tvQualificationEndTime = Utils.castView(view, R.id.tvQualificationEndTime, "field 'tvQualificationEndTime'", TextView.class);
    tvQualificationEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Toolbar and the two sections are bound as typed fields only.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    target.llQualification = Utils.findRequiredViewAsType(source, R.id.llQualification, "field 'llQualification'", LinearLayout.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCertificationActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any repeat call fails at the check above.
    this.target = null;

    // Nulling the fields drops the target's references to the views after unbind.
    target.cvName = null;
    target.cvCreditCode = null;
    target.cvGender = null;
    target.cvDrivingModels = null;
    target.tvTip = null;
    target.tvDocumentStartTime = null;
    target.tvDocumentEndTime = null;
    target.cvQualificationNumber = null;
    target.rvDriver = null;
    target.rvWarrant = null;
    target.tvSubmit = null;
    target.tvQualificationStartTime = null;
    target.tvQualificationEndTime = null;
    target.toolbar = null;
    target.llQualification = null;
    target.llDriver = null;

    // The listeners hold the target, so removing them stops clicks reaching onViewClicked once the
    // screen is gone.
    cvGenderView.setOnClickListener(null);
    cvGenderView = null;
    cvDrivingModelsView.setOnClickListener(null);
    cvDrivingModelsView = null;
    tvDocumentStartTimeView.setOnClickListener(null);
    tvDocumentStartTimeView = null;
    tvDocumentEndTimeView.setOnClickListener(null);
    tvDocumentEndTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvQualificationStartTimeView.setOnClickListener(null);
    tvQualificationStartTimeView = null;
    tvQualificationEndTimeView.setOnClickListener(null);
    tvQualificationEndTimeView = null;
  }
}
