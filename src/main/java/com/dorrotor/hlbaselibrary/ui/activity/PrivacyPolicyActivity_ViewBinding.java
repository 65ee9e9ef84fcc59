/*
 * Binds a PrivacyPolicyActivity to its inflated views. The constructor looks up the policy text
 * view and the cancel and agree views, and routes clicks on the last two to the activity's onClick
 * through debouncing listeners. The two clickable views are kept in fields so that unbind can
 * detach their listeners later. Unbind may run only once; a second call throws because target is
 * already null.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    public PrivacyPolicyActivity target;

    public View cancelView;
    public View agreeView;

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
        this.target = target;

        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
        View view;
        // findRequiredView throws if the id is not in source, and it uses the description string
        // in that error message.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        // The cast result is discarded; the call only checks that the view is a TextView and fails
        // otherwise.
        Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onClick'");
        Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPolicy = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
