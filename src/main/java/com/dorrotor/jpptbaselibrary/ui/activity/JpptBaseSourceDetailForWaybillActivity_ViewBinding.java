/*
 * Wires the waybill source-detail screen's views to JpptBaseSourceDetailForWaybillActivity and
 * detaches them again. The constructor stores four views in the target's fields. It gives the
 * submit button and both dial icons debouncing click listeners that all forward to
 * target.onViewClicked, which tells them apart by view id. unbind reverses this once, clearing the
 * target's fields and each listener.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.ui.widget.SourceDetailView;

public class JpptBaseSourceDetailForWaybillActivity_ViewBinding implements Unbinder {
    public JpptBaseSourceDetailForWaybillActivity target;

    /**
     * view2794, view2524 and view2525 hold the submit button and the two dial icons so unbind can
     * reach them after the target is released.
     */
    public View view2794;

    public View view2524;

    public View view2525;

    @UiThread
    public JpptBaseSourceDetailForWaybillActivity_ViewBinding(final JpptBaseSourceDetailForWaybillActivity target,
            View source) {
        this.target = target;

        View view;
        target.sourceView = Utils.findRequiredViewAsType(source, R.id.sourceView, "field 'sourceView'", SourceDetailView.class);
        target.tvShippingContactName = Utils.findRequiredViewAsType(source, R.id.tvShippingContactName, "field 'tvShippingContactName'", TextView.class);
        target.tvUnloadContactName = Utils.findRequiredViewAsType(source, R.id.tvUnloadContactName, "field 'tvUnloadContactName'", TextView.class);
        // The submit view is found once and used both as the typed field and as the click source.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        view2794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dial icons get no field on the target; they are looked up here only to carry the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ivShippingContactTel, "method 'onViewClicked'");
        view2524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivUnloadContactTel, "method 'onViewClicked'");
        view2525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JpptBaseSourceDetailForWaybillActivity target = this.target;
        // Throws on a second call, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sourceView = null;
        target.tvShippingContactName = null;
        target.tvUnloadContactName = null;
        target.submit = null;

        // Removing the listeners drops the references they hold to the activity.
        view2794.setOnClickListener(null);
        view2794 = null;
        view2524.setOnClickListener(null);
        view2524 = null;
        view2525.setOnClickListener(null);
        view2525 = null;
    }
}
