/*
 * Connects a CarOwnerInfoActivity to its inflated layout. The constructor looks up each required
 * view in source, stores it in the activity's fields, and hooks ten clickable views to the
 * activity's single onViewClicked method. Lookups use ButterKnife's Utils, which throw when a view
 * is missing or has the wrong type, so the layout and the activity's field types must match.
 * unbind reverses this work by nulling the activity's fields and detaching the listeners, and it
 * may be called only once per binding.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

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
 * Holds the activity and every view that received a listener, since unbind needs both after the
 * constructor has returned.
 */
public class CarOwnerInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public CarOwnerInfoActivity target;

    /**
     * Each of these ten fields keeps one clickable view so unbind can remove its listener; the
     * constructor assigns them in the order they are declared here.
     */
    public View view2221;
    public View view2222;
    public View view2225;
    public View view2223;
    public View view2687;
    public View view2688;
    public View view2313;
    public View view2314;
    public View view2315;
    public View view2680;

    /**
     * Annotated for the main thread. If any lookup throws, the fields assigned before it keep
     * their values and no later listener is attached.
     */
    @UiThread
    public CarOwnerInfoActivity_ViewBinding(final CarOwnerInfoActivity target, View source) {
        this.target = target;

        // Reused for every view that also needs a listener; it holds the looked-up view until that
        // view has been cast, stored and hooked.
        View view;
        // The description string only names the field in the exception text when the view is
        // absent or has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        target.idCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvIdCard, "field 'idCardRecyclerView'", RecyclerView.class);
        target.llIDCardInfo = Utils.findRequiredViewAsType(source, R.id.llIDCardInfo, "field 'llIDCardInfo'", LinearLayout.class);
        target.cvName = Utils.findRequiredViewAsType(source, R.id.cvName, "field 'cvName'", CommonInputView.class);
        target.cvIDCard =
                Utils.findRequiredViewAsType(source, R.id.cvIDCard, "field 'cvIDCard'", CommonInputView.class);
        // Clickable views are found with findRequiredView first and cast separately, so the
        // untyped view can both be kept for unbind and given a listener; the description also
        // names the method, for the error text.
        view = Utils.findRequiredView(source, R.id.cvGender, "field 'cvGender' and method 'onViewClicked'");
        target.cvGender =
                Utils.castView(view, R.id.cvGender, "field 'cvGender'", CommonInputView.class);
        // Saved so that unbind can call setOnClickListener(null) on this exact view.
        view2221 = view;
        // ButterKnife's debouncing listener ignores further clicks until a posted re-enable runs
        // on the main thread, so a fast double tap reaches onViewClicked once. Every listener here
        // calls the same method, so the activity must tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvNation, "field 'cvNation' and method 'onViewClicked'");
        target.cvNation =
                Utils.castView(view, R.id.cvNation, "field 'cvNation'", CommonInputView.class);
        view2222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvBirthday, "field 'cvBirthday' and method 'onViewClicked'");
        target.cvBirthday =
                Utils.castView(view, R.id.cvBirthday, "field 'cvBirthday'", CommonInputView.class);
        view2225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvAddress, "field 'cvAddress' and method 'onViewClicked'");
        target.cvAddress =
                Utils.castView(view, R.id.cvAddress, "field 'cvAddress'", CommonInputView.class);
        view2223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvDetailAddress = Utils.findRequiredViewAsType(source, R.id.cvDetailAddress, "field " +
                "'cvDetailAddress'", CommonInputView.class);
        target.cvIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.cvIssuingAuthority, "field " +
                "'cvIssuingAuthority'", CommonInputView.class);
        // The two document-date views are plain TextViews rather than CommonInputView, but they
        // are made clickable in the same way.
        view = Utils.findRequiredView(source, R.id.tvDocumentStartTime, "field 'tvDocumentStartTime' and " +
                "method 'onViewClicked'");
        target.tvDocumentStartTime =
                Utils.castView(view, R.id.tvDocumentStartTime, "field 'tvDocumentStartTime'",
                        TextView.class);
        view2687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDocumentEndTime, "field 'tvDocumentEndTime' and "
                + "method 'onViewClicked'");
        target.tvDocumentEndTime =
                Utils.castView(view, R.id.tvDocumentEndTime, "field 'tvDocumentEndTime'",
                        TextView.class);
        view2688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llIDCardFront =
                Utils.findRequiredViewAsType(source, R.id.llIDCardFront, "field 'llIDCardFront'",
                        LinearLayout.class);
        target.llIDCardNegative =
                Utils.findRequiredViewAsType(source, R.id.llIDCardNegative, "field 'llIDCardNegative'",
                        LinearLayout.class);
        // RecyclerViews are bound by type only; no adapter is set here.
        target.rvBankCard =
                Utils.findRequiredViewAsType(source, R.id.rvBankCard, "field 'rvBankCard'",
                        RecyclerView.class);
        target.cvAccountName =
                Utils.findRequiredViewAsType(source, R.id.cvAccountName, "field 'cvAccountName'",
                        CommonInputView.class);
        view = Utils.findRequiredView(source, R.id.cvAccountCertificate, "field 'cvAccountCertificate' " +
                "and method 'onViewClicked'");
        target.cvAccountCertificate =
                Utils.castView(view, R.id.cvAccountCertificate, "field 'cvAccountCertificate'",
                        CommonInputView.class);
        view2313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvAccountIDCard =
                Utils.findRequiredViewAsType(source, R.id.cvAccountIDCard, "field 'cvAccountIDCard'",
                        CommonInputView.class);
        view = Utils.findRequiredView(source, R.id.cvAccountBankCard, "field 'cvAccountBankCard' and " +
                "method 'onViewClicked'");
        target.cvAccountBankCard =
                Utils.castView(view, R.id.cvAccountBankCard, "field 'cvAccountBankCard'",
                        CommonInputView.class);
        view2314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvAccountBranch, "field 'cvAccountBranch' and method " +
                "'onViewClicked'");
        target.cvAccountBranch =
                Utils.castView(view, R.id.cvAccountBranch, "field 'cvAccountBranch'",
                        CommonInputView.class);
        view2315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvAccountNumber =
                Utils.findRequiredViewAsType(source, R.id.cvAccountNumber, "field 'cvAccountNumber'",
                        CommonInputView.class);
        // The result is not stored: the call only requires that llBusinessLicenseInfo exists and
        // is a LinearLayout, throwing otherwise, and unbind has nothing to clear for it.
        Utils.findRequiredViewAsType(source, R.id.llBusinessLicenseInfo, "field 'llBusinessLicenseInfo'",
                LinearLayout.class);
        target.llBankCard =
                Utils.findRequiredViewAsType(source, R.id.llBankCard, "field 'llBankCard'",
                        LinearLayout.class);
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                        TextView.class);
        target.tvTip =
                Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'",
                        TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        // The cast result is discarded as well; tvSubmit gets no field on the activity, only a
        // listener, and is released through view2680.
        Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIDCard =
                Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'",
                        TextView.class);
        target.cvPhone =
                Utils.findRequiredViewAsType(source, R.id.cvPhone, "field 'cvPhone'",
                        CommonInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOwnerInfoActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so an exception later in this method still leaves
        // the binding marked as released.
        this.target = null;

        // Nulls only the fields the constructor assigned; llBusinessLicenseInfo and tvSubmit never
        // got one.
        target.toolbar = null;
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
        target.llIDCardFront = null;
        target.llIDCardNegative = null;
        target.rvBankCard = null;
        target.cvAccountName = null;
        target.cvAccountCertificate = null;
        target.cvAccountIDCard = null;
        target.cvAccountBankCard = null;
        target.cvAccountBranch = null;
        target.cvAccountNumber = null;
        target.llBankCard = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.tvIDCard = null;
        target.cvPhone = null;

        // Removing the listeners drops the anonymous classes' reference to target, so a view that
        // outlives the activity no longer keeps it reachable.
        view2221.setOnClickListener(null);
        view2221 = null;
        view2222.setOnClickListener(null);
        view2222 = null;
        view2225.setOnClickListener(null);
        view2225 = null;
        view2223.setOnClickListener(null);
        view2223 = null;
        view2687.setOnClickListener(null);
        view2687 = null;
        view2688.setOnClickListener(null);
        view2688 = null;
        view2313.setOnClickListener(null);
        view2313 = null;
        view2314.setOnClickListener(null);
        view2314 = null;
        view2315.setOnClickListener(null);
        view2315 = null;
        view2680.setOnClickListener(null);
        view2680 = null;
    }
}
