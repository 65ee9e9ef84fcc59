/*
 * Binds the verify-identity screen's views onto a VerifyIdentidyActivity and sends clicks on the
 * code and submit views to the activity's onViewClicked, then undoes this in unbind. The
 * constructor looks each view up in the given source by id and fails at once if a required view is
 * missing or has the wrong type. unbind may run only once and must follow the constructor, because
 * it clears the listeners that tvCodeView and tvSubmitView hold.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class VerifyIdentidyActivity_ViewBinding implements Unbinder {
    public VerifyIdentidyActivity target;

    /**
     * These references exist so unbind can detach the click listeners; tvSubmit has no field on
     * the activity, so tvSubmitView is the only handle to that view.
     */
    public View tvCodeView;
    public View tvSubmitView;

    @UiThread
    public VerifyIdentidyActivity_ViewBinding(final VerifyIdentidyActivity target, View source) {
        this.target = target;

        View view;
        target.changePasswordOldPasswordET = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.changePasswordOldPasswordET, "field 'changePasswordOldPasswordET'", TextView.class);
        target.edCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = butterknife.internal.Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener drops rapid repeat taps, so a burst of clicks reaches
        // onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        // tvSubmit has no field on the target; the cast only checks the view type
        butterknife.internal.Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyIdentidyActivity toTarget = target;
        // A null target means unbind already ran; a second call throws rather than touching views
        // that were already set to null.
        if (toTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        toTarget.changePasswordOldPasswordET = null;
        toTarget.edCode = null;
        toTarget.tvCode = null;

        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
