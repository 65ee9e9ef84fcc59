/*
 * Connects the bind-phone layout's code field, phone field and code view to
 * HlBaseBindPhoneActivity and sends clicks on tvCode and tvSubmit to its onViewClicked. A missing
 * or wrongly typed view makes the constructor throw. The clickable views are kept for unbind,
 * which clears the fields, removes both listeners, and throws if called again.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

public class HlBaseBindPhoneActivity_ViewBinding implements Unbinder {
    public HlBaseBindPhoneActivity target;
    public View tvCodeView;
    public View tvSubmitView;

    @UiThread
    public HlBaseBindPhoneActivity_ViewBinding(final HlBaseBindPhoneActivity target, View view) {
        this.target = target;
        // tvCode is found untyped, then cast to CountdownTextView for the field, and kept in
        // tvCodeView so its listener can be removed.
        View tvCode = Utils.findRequiredView(view, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(tvCode, R.id.tvCode, "field 'tvCode'", CountdownTextView.class);
        this.tvCodeView = tvCode;
        tvCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edPhone = Utils.findRequiredViewAsType(view, R.id.edPhone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(view, R.id.edCode, "field 'edCode'", EditText.class);
        // tvSubmit is bound only for clicks; the activity has no field for it.
        View tvSubmit = Utils.findRequiredView(view, R.id.tvSubmit, "method 'onViewClicked'");
        this.tvSubmitView = tvSubmit;
        tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HlBaseBindPhoneActivity target = this.target;
        if (target != null) {
            // Clearing target first makes a repeated unbind fall to the else branch and throw.
            this.target = null;
            target.tvCode = null;
            target.edPhone = null;
            target.edCode = null;
            this.tvCodeView.setOnClickListener(null);
            this.tvCodeView = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
