/*
 * Assigns the activity's view fields from the inflated layout, and wires clicks on the
 * certificate, bank, branch and submit views to a single onViewClicked handler. Each click
 * listener is a DebouncingOnClickListener. The four clickable views are kept in fields so that
 * unbind can detach their listeners. The constructor must run before the activity touches its
 * views. unbind clears both the activity's fields and this object's own fields, and it can succeed
 * only once per binding.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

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

public class AddBankCardActivity_ViewBinding implements Unbinder
{
    /**
     * unbind sets this to null, so a second unbind sees null and throws.
     */
    public AddBankCardActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    public View certificateView;
    public View bankCardView;
    public View branchView;
    public View submitView;

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so the
        // layout must provide each of these views.
        target.rvBankCard = Utils.findRequiredViewAsType(source, R.id.rvBankCard, "field 'rvBankCard'", RecyclerView.class);
        target.cvAccountName = Utils.findRequiredViewAsType(source, R.id.cvAccountName, "field 'cvAccountName'", CommonInputView.class);
        // A view that has a click handler is found first, then cast and stored, so the same view
        // serves as both the field and the listener source.
        view = Utils.findRequiredView(source, R.id.cvAccountCertificate, "field 'cvAccountCertificate' and method 'onViewClicked'");
        target.cvAccountCertificate = Utils.castView(view, R.id.cvAccountCertificate, "field 'cvAccountCertificate'", CommonInputView.class);
        certificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.cvAccountIDCard = Utils.findRequiredViewAsType(source, R.id.cvAccountIDCard, "field 'cvAccountIDCard'", CommonInputView.class);
        view = Utils.findRequiredView(source, R.id.cvAccountBankCard, "field 'cvAccountBankCard' and method 'onViewClicked'");
        target.cvAccountBankCard = Utils.castView(view, R.id.cvAccountBankCard, "field 'cvAccountBankCard'", CommonInputView.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvAccountBranch, "field 'cvAccountBranch' and method 'onViewClicked'");
        target.cvAccountBranch = Utils.castView(view, R.id.cvAccountBranch, "field 'cvAccountBranch'", CommonInputView.class);
        branchView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.cvAccountNumber = Utils.findRequiredViewAsType(source, R.id.cvAccountNumber, "field 'cvAccountNumber'", CommonInputView.class);
        // These two views are looked up but not stored; the lookup still requires them to exist in
        // the layout.
        LinearLayout llBusinessLicenseInfo = Utils.findRequiredViewAsType(source, R.id.llBusinessLicenseInfo, "field 'llBusinessLicenseInfo'", LinearLayout.class);
        LinearLayout llBankCard = Utils.findRequiredViewAsType(source, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        // tvSubmit is kept only as submitView for unbinding; the activity has no field for it.
        TextView tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AddBankCardActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail immediately.
        this.target = null;

        target.rvBankCard = null;
        target.cvAccountName = null;
        target.cvAccountCertificate = null;
        target.cvAccountIDCard = null;
        target.cvAccountBankCard = null;
        target.cvAccountBranch = null;
        target.cvAccountNumber = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTip = null;

        // Each anonymous listener captures target, so detaching them removes the views' references
        // to the activity.
        certificateView.setOnClickListener(null);
        certificateView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        branchView.setOnClickListener(null);
        branchView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
