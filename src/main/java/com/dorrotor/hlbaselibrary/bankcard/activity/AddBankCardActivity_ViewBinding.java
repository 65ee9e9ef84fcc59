package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

/**
 * Binds this activity's views. It keeps each clickable view in a field so unbind can detach its
 * listener.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder
{
    public AddBankCardActivity target;

    public View certificateView;
    public View bankCardView;
    public View branchView;
    public View submitView;

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source)
    {
        this.target = target;

        View view;
        // Plain fields are looked up directly. Clickable views are fetched first and then cast, so
        // the same View can receive the listener.
        target.rvBankCard = c_2.d(source, R.id.rvBankCard, "field 'rvBankCard'", RecyclerView.class);
        target.cvAccountName = c_2.d(source, R.id.cvAccountName, "field 'cvAccountName'", CommonInputView.class);
        view = c_2.c(source, R.id.cvAccountCertificate, "field 'cvAccountCertificate' and method 'onViewClicked'");
        target.cvAccountCertificate = c_2.a(view, R.id.cvAccountCertificate, "field 'cvAccountCertificate'", CommonInputView.class);
        certificateView = view;
        // All four clickable views call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new b_2()
        {
            @Override
            public void a(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.cvAccountIDCard = c_2.d(source, R.id.cvAccountIDCard, "field 'cvAccountIDCard'", CommonInputView.class);
        view = c_2.c(source, R.id.cvAccountBankCard, "field 'cvAccountBankCard' and method 'onViewClicked'");
        target.cvAccountBankCard = c_2.a(view, R.id.cvAccountBankCard, "field 'cvAccountBankCard'", CommonInputView.class);
        bankCardView = view;
        view.setOnClickListener(new b_2()
        {
            @Override
            public void a(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = c_2.c(source, R.id.cvAccountBranch, "field 'cvAccountBranch' and method 'onViewClicked'");
        target.cvAccountBranch = c_2.a(view, R.id.cvAccountBranch, "field 'cvAccountBranch'", CommonInputView.class);
        branchView = view;
        view.setOnClickListener(new b_2()
        {
            @Override
            public void a(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.cvAccountNumber = c_2.d(source, R.id.cvAccountNumber, "field 'cvAccountNumber'", CommonInputView.class);
        LinearLayout llBusinessLicenseInfo = c_2.d(source, R.id.llBusinessLicenseInfo, "field 'llBusinessLicenseInfo'", LinearLayout.class);
        LinearLayout llBankCard = c_2.d(source, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
        view = c_2.c(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        TextView tvSubmit = c_2.a(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new b_2()
        {
            @Override
            public void a(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = c_2.d(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        target.tvTip = c_2.d(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    /**
     * May run only once. A second call throws because target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        AddBankCardActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields are released, so a repeated unbind fails at the
        // check above.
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

        // Detaching the listeners drops the references from the views back to the activity.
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
