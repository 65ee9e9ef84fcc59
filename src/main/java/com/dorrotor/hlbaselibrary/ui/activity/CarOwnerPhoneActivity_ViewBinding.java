/*
 * Connects a CarOwnerPhoneActivity to its layout. Required views are looked up in source and
 * stored in the activity's fields, while tvSubmit and tvCode get debouncing listeners that both
 * call onViewClicked. unbind nulls those fields, removes the listeners, and throws if it is called
 * twice.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class CarOwnerPhoneActivity_ViewBinding implements Unbinder {
    public CarOwnerPhoneActivity target;

    /**
     * Kept only so that unbind can detach the listeners from tvSubmit and tvCode.
     */
    public View view2690;
    public View view2646;

    @UiThread
    public CarOwnerPhoneActivity_ViewBinding(final CarOwnerPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        target.cvPhone = Utils.findRequiredViewAsType(source, R.id.cvPhone, "field 'cvPhone'", CommonInputView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        // The cast only checks that tvSubmit is a TextView; the activity has no field for it.
        Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
        // label must exist as a TextView but is not stored anywhere.
        Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        // tvCode is both stored and clickable, so the activity can drive its countdown while taps
        // still reach onViewClicked.
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountdownTextView.class);
        view2646 = view;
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
        CarOwnerPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; a second unbind sees null and throws IllegalStateException.
        this.target = null;

        target.toolbar = null;
        target.cvPhone = null;
        target.llCode = null;
        target.edCode = null;
        target.tvCode = null;

        // Dropping the listeners releases the anonymous classes' hold on target.
        view2690.setOnClickListener(null);
        view2690 = null;
        view2646.setOnClickListener(null);
        view2646 = null;
    }
}
