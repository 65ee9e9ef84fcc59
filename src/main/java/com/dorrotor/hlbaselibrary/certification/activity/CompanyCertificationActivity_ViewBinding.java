/*
 * Connects CompanyCertificationActivity's view fields to the views in its layout and sends taps on
 * some of them to the activity, then undoes both on unbind. The constructor looks up each id under
 * source, casts it to the field's type and stores it on the target. For the thirteen views that
 * react to taps, it also keeps the plain View here and attaches a debouncing listener that
 * forwards to target.onViewClicked. unbind may run only once, after a constructor that completed:
 * it drops the target, nulls every field the constructor set and detaches each listener, so the
 * views stop holding the activity.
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
 * 企业认证
 */
public class CompanyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind. unbind uses that null as its
   * marker that bindings are already cleared.
   */
  public CompanyCertificationActivity target;

  /**
   * Plain references to the clickable views, kept only so unbind can remove the listeners it
   * attached. Views bound without a listener get no such field.
   */
  public View cvCompanyTypeView;

  public View tvCompanyStartTimeView;

  public View cvCompanyAddressView;

  public View tvCompanyEndTimeView;

  public View tvDocumentStartTimeView;

  public View tvDocumentEndTimeView;

  public View cvEstablishTimeView;

  public View cvActualAddressView;

  public View cvAddressView;

  public View cvGenderView;

  public View cvBirthdayView;

  public View cvNationView;

  public View tvSubmitView;

  /**
   * Binds each field of target by its id in source. Every clickable view sends its clicks to
   * onViewClicked, which tells them apart by view id.
   */
  @UiThread
  public CompanyCertificationActivity_ViewBinding(CompanyCertificationActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is first found as a plain View, so the same
    // object can be cast into the target field, kept in the matching field here and given its
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view has another type. Fields bound before the failing one stay set,
    // since nothing rolls them back.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    // The description names both the field and onViewClicked, so a missing-view error shows that
    // the click handler was affected too.
    view = Utils.findRequiredView(source, R.id.cvCompanyType, "field 'cvCompanyType' and method 'onViewClicked'");
    target.cvCompanyType = Utils.castView(view, R.id.cvCompanyType, "field 'cvCompanyType'", CommonInputView.class);
    cvCompanyTypeView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on a later main-thread pass, so a quick double tap reaches onViewClicked
    // once. Its enabled flag is shared by all such listeners, so taps on two different bound views
    // in that window also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Calls through the constructor's target parameter, not this.target, so the listener keeps
        // the activity reachable until unbind detaches it.
        target.onViewClicked(view);
      }
    });
    // The field name and the id differ here (idCardRecyclerView vs R.id.rvIdCard). The description
    // string uses the field name, so an error message names the field rather than the id.
    target.idCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvIdCard, "field 'idCardRecyclerView'", RecyclerView.class);
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.llBusinessLicense, "field 'llBusinessLicense'", LinearLayout.class);
    target.cvCreditCode = Utils.findRequiredViewAsType(source, R.id.cvCreditCode, "field 'cvCreditCode'", CommonInputView.class);
    target.cvCompanyName = Utils.findRequiredViewAsType(source, R.id.cvCompanyName, "field 'cvCompanyName'", CommonInputView.class);
    target.cvCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.cvCompanyDetailAddress, "field 'cvCompanyDetailAddress'", CommonInputView.class);
    view = Utils.findRequiredView(source, R.id.tvCompanyStartTime, "field 'tvCompanyStartTime' and method 'onViewClicked'");
    target.tvCompanyStartTime = Utils.castView(view, R.id.tvCompanyStartTime, "field 'tvCompanyStartTime'", TextView.class);
    tvCompanyStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.cvName = Utils.findRequiredViewAsType(source, R.id.cvName, "field 'cvName'", CommonInputView.class);
    view = Utils.findRequiredView(source, R.id.cvCompanyAddress, "field 'cvCompanyAddress' and method 'onViewClicked'");
    target.cvCompanyAddress = Utils.castView(view, R.id.cvCompanyAddress, "field 'cvCompanyAddress'", CommonInputView.class);
    cvCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompanyEndTime, "field 'tvCompanyEndTime' and method 'onViewClicked'");
    target.tvCompanyEndTime = Utils.castView(view, R.id.tvCompanyEndTime, "field 'tvCompanyEndTime'", TextView.class);
    tvCompanyEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.cvLegalPerson = Utils.findRequiredViewAsType(source, R.id.cvLegalPerson, "field 'cvLegalPerson'", CommonInputView.class);
    target.cvDetailAddress = Utils.findRequiredViewAsType(source, R.id.cvDetailAddress, "field 'cvDetailAddress'", CommonInputView.class);
    target.cvIDCard = Utils.findRequiredViewAsType(source, R.id.cvIDCard, "field 'cvIDCard'", CommonInputView.class);
    target.cvCapital = Utils.findRequiredViewAsType(source, R.id.cvCapital, "field 'cvCapital'", CommonInputView.class);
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
    target.llIDCardInfo = Utils.findRequiredViewAsType(source, R.id.llIDCardInfo, "field 'llIDCardInfo'", LinearLayout.class);
    target.llIDCardFront = Utils.findRequiredViewAsType(source, R.id.llIDCardFront, "field 'llIDCardFront'", LinearLayout.class);
    target.llIDCardNegative = Utils.findRequiredViewAsType(source, R.id.llIDCardNegative, "field 'llIDCardNegative'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cvEstablishTime, "field 'cvEstablishTime' and method 'onViewClicked'");
    target.cvEstablishTime = Utils.castView(view, R.id.cvEstablishTime, "field 'cvEstablishTime'", CommonInputView.class);
    cvEstablishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvActualAddress, "field 'cvActualAddress' and method 'onViewClicked'");
    target.cvActualAddress = Utils.castView(view, R.id.cvActualAddress, "field 'cvActualAddress'", CommonInputView.class);
    cvActualAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.cvActualDetailAddress = Utils.findRequiredViewAsType(source, R.id.cvActualDetailAddress, "field 'cvActualDetailAddress'", CommonInputView.class);
    view = Utils.findRequiredView(source, R.id.cvAddress, "field 'cvAddress' and method 'onViewClicked'");
    target.cvAddress = Utils.castView(view, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
    cvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvGender, "field 'cvGender' and method 'onViewClicked'");
    target.cvGender = Utils.castView(view, R.id.cvGender, "field 'cvGender'", CommonInputView.class);
    cvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rvLlBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rvLlBusinessLicense, "field 'rvLlBusinessLicense'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cvBirthday, "field 'cvBirthday' and method 'onViewClicked'");
    target.cvBirthday = Utils.castView(view, R.id.cvBirthday, "field 'cvBirthday'", CommonInputView.class);
    cvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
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
    target.cvRange = Utils.findRequiredViewAsType(source, R.id.cvRange, "field 'cvRange'", CommonInputView.class);
    // The submit view shares the same debouncing flag as the pickers, so a submit tap that comes
    // right after a tap on another bound view, within the same window, is dropped.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound last, after every listener. If rvWarrant is missing from the layout, the exception
    // comes only after all thirteen listeners are already attached.
    target.rvWarrant = Utils.findRequiredViewAsType(source, R.id.rvWarrant, "field 'rvWarrant'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the activity's fields can still be cleared after the instance field is
    // nulled.
    CompanyCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 32 fields the constructor set on the activity, so it holds no views after unbind.
    target.toolbar = null;
    target.cvCompanyType = null;
    target.idCardRecyclerView = null;
    target.llBusinessLicense = null;
    target.cvCreditCode = null;
    target.cvCompanyName = null;
    target.cvCompanyDetailAddress = null;
    target.tvCompanyStartTime = null;
    target.cvName = null;
    target.cvCompanyAddress = null;
    target.tvCompanyEndTime = null;
    target.cvLegalPerson = null;
    target.cvDetailAddress = null;
    target.cvIDCard = null;
    target.cvCapital = null;
    target.cvIssuingAuthority = null;
    target.tvDocumentStartTime = null;
    target.tvDocumentEndTime = null;
    target.llIDCardInfo = null;
    target.llIDCardFront = null;
    target.llIDCardNegative = null;
    target.cvEstablishTime = null;
    target.cvActualAddress = null;
    target.cvActualDetailAddress = null;
    target.cvAddress = null;
    target.cvGender = null;
    target.rvLlBusinessLicense = null;
    target.cvBirthday = null;
    target.cvNation = null;
    target.cvRange = null;
    target.tvSubmit = null;
    target.rvWarrant = null;

    // Each listener is detached before its reference is dropped; otherwise the view would keep the
    // listener, and through it the activity. These fields are not null-checked, which holds
    // because they are all set once the constructor returns.
    cvCompanyTypeView.setOnClickListener(null);
    cvCompanyTypeView = null;
    tvCompanyStartTimeView.setOnClickListener(null);
    tvCompanyStartTimeView = null;
    cvCompanyAddressView.setOnClickListener(null);
    cvCompanyAddressView = null;
    tvCompanyEndTimeView.setOnClickListener(null);
    tvCompanyEndTimeView = null;
    tvDocumentStartTimeView.setOnClickListener(null);
    tvDocumentStartTimeView = null;
    tvDocumentEndTimeView.setOnClickListener(null);
    tvDocumentEndTimeView = null;
    cvEstablishTimeView.setOnClickListener(null);
    cvEstablishTimeView = null;
    cvActualAddressView.setOnClickListener(null);
    cvActualAddressView = null;
    cvAddressView.setOnClickListener(null);
    cvAddressView = null;
    cvGenderView.setOnClickListener(null);
    cvGenderView = null;
    cvBirthdayView.setOnClickListener(null);
    cvBirthdayView = null;
    cvNationView.setOnClickListener(null);
    cvNationView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
