/*
 * Binds the transport-combination-detail activity's view fields to views found in a source view
 * tree, and sends clicks on the phone icon and the submit button to the activity's onViewClicked.
 * The constructor fills the target's fields, and each lookup throws if its view id is missing or
 * has the wrong type. The binding keeps its own references to the two clickable views, so unbind
 * can detach their listeners. unbind clears everything and works once; a second call throws
 * IllegalStateException.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.ui.widget.JpptBaseDoubleTextView;

public class JpptBaseTransportCombinationDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a null value marks the binding as already cleared.
     */
    public JpptBaseTransportCombinationDetailActivity target;
    /**
     * The activity has no field for the phone icon, so this reference is the only way unbind can
     * reach the view to remove its listener.
     */
    public View iconPhoneView;
    public View submitView;

    @UiThread
    public JpptBaseTransportCombinationDetailActivity_ViewBinding(JpptBaseTransportCombinationDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        // Lookups without a target field still fail fast when the view is missing
        Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
        // The description names both the field and the click method so that the lookup's exception
        // message says what needs the view.
        View view = Utils.findRequiredView(source, R.id.iconPhone, "field 'iconPhone' and method 'onViewClicked'");
        // This only checks that the view is an ImageView. Nothing on the activity stores the
        // result.
        Utils.castView(view, R.id.iconPhone, "field 'iconPhone'", ImageView.class);
        iconPhoneView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks until the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both click listeners call the same method, so onViewClicked has to tell the
                // phone icon and the submit button apart through v, for example by its id.
                target.onViewClicked(v);
            }
        });
        target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tvFromAddress, "field 'tvFromAddress'", TextView.class);
        target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tvToAddress, "field 'tvToAddress'", TextView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.goodsUnit, "field 'goodsUnit'", TextView.class);
        target.freightTotal = Utils.findRequiredViewAsType(source, R.id.freightTotal, "field 'freightTotal'", JpptBaseDoubleTextView.class);
        target.transportInformation = Utils.findRequiredViewAsType(source, R.id.transportInformation, "field 'transportInformation'", JpptBaseDoubleTextView.class);
        target.loadingTime = Utils.findRequiredViewAsType(source, R.id.loadingTime, "field 'loadingTime'", JpptBaseDoubleTextView.class);
        target.wayOfHandling = Utils.findRequiredViewAsType(source, R.id.wayOfHandling, "field 'wayOfHandling'", JpptBaseDoubleTextView.class);
        target.Remarks = Utils.findRequiredViewAsType(source, R.id.Remarks, "field 'Remarks'", JpptBaseDoubleTextView.class);
        Utils.findRequiredViewAsType(source, R.id.commonViewLayout, "field 'commonViewLayout'", LinearLayout.class);
        View submitBtn = Utils.findRequiredView(source, R.id.submitBT, "field 'submitBT' and method 'onViewClicked'");
        // The submit button is stored on the activity as well as in submitView. Its declared type
        // is TextView, even though it is clicked like a button.
        target.submitBT = Utils.castView(submitBtn, R.id.submitBT, "field 'submitBT'", TextView.class);
        submitView = submitBtn;
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JpptBaseTransportCombinationDetailActivity target = this.target;
        // Reading this.target into a local and then clearing it makes a second unbind fail here
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields keeps the activity from holding its views once the binding is
        // released.
        target.toolbar = null;
        target.tvFromAddress = null;
        target.tvToAddress = null;
        target.goodsName = null;
        target.goodsUnit = null;
        target.freightTotal = null;
        target.transportInformation = null;
        target.loadingTime = null;
        target.wayOfHandling = null;
        target.Remarks = null;
        target.submitBT = null;
        target.tvName = null;

        // Both click views are non-null here, because the constructor either set them or threw.
        // Removing the listeners drops the anonymous classes that reference the activity.
        iconPhoneView.setOnClickListener(null);
        iconPhoneView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
