/*
 * Binds every view field of the transport-contract activity by looking up its id in a source view
 * tree, with a type check, and clears those fields again on unbind. No click listeners are set.
 * Each lookup throws if the view is missing or has the wrong type, so a layout without one of
 * these ids fails when the binding is created, not later inside showContract. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseTransportContractActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public JpptBaseTransportContractActivity target;

    /**
     * Must run on the UI thread, and before showContract touches any field. The quoted
     * descriptions appear in the exception message when a lookup fails.
     */
    @UiThread
    public JpptBaseTransportContractActivity_ViewBinding(JpptBaseTransportContractActivity target, View source) {
        this.target = target;

        // The activity's annotations use R2 ids, the copy Butter Knife generates for library
        // modules. The lookups here use the runtime R ids, which name the same views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
        target.TVPlatform = Utils.findRequiredViewAsType(source, R.id.TVPlatform, "field 'TVPlatform'", TextView.class);
        target.TVPlatformTel = Utils.findRequiredViewAsType(source, R.id.TVPlatformTel, "field 'TVPlatformTel'", TextView.class);
        target.TVPlatformAddress = Utils.findRequiredViewAsType(source, R.id.TVPlatformAddress, "field 'TVPlatformAddress'", TextView.class);
        target.TVCarrierName = Utils.findRequiredViewAsType(source, R.id.TVCarrierName, "field 'TVCarrierName'", TextView.class);
        target.TVCarrierTel = Utils.findRequiredViewAsType(source, R.id.TVCarrierTel, "field 'TVCarrierTel'", TextView.class);
        target.TVCargoName = Utils.findRequiredViewAsType(source, R.id.TVCargoName, "field 'TVCargoName'", TextView.class);
        target.TVTransportLoss = Utils.findRequiredViewAsType(source, R.id.TVTransportLoss, "field 'TVTransportLoss'", TextView.class);
        target.TVLoadAddress = Utils.findRequiredViewAsType(source, R.id.TVLoadAddress, "field 'TVLoadAddress'", TextView.class);
        target.TVUnLoadAddress = Utils.findRequiredViewAsType(source, R.id.TVUnLoadAddress, "field 'TVUnLoadAddress'", TextView.class);
        target.TVLoadDate = Utils.findRequiredViewAsType(source, R.id.TVLoadDate, "field 'TVLoadDate'", TextView.class);
        target.TVBillingBasis = Utils.findRequiredViewAsType(source, R.id.TVBillingBasis, "field 'TVBillingBasis'", TextView.class);
        // Lookups without a target field still fail fast when the view is missing
        Utils.findRequiredViewAsType(source, R.id.TVTruckTypeTitle, "field 'TVTruckTypeTitle'", TextView.class);
        // Title views such as TVTruckTypeTitle are only checked for presence. The value views next
        // to them are stored.
        target.TVTruckType = Utils.findRequiredViewAsType(source, R.id.TVTruckType, "field 'TVTruckType'", TextView.class);
        target.TVSettleType = Utils.findRequiredViewAsType(source, R.id.TVSettleType, "field 'TVSettleType'", TextView.class);
        target.TVSpecialRequest = Utils.findRequiredViewAsType(source, R.id.TVSpecialRequest, "field 'TVSpecialRequest'", TextView.class);
        target.TVPlate = Utils.findRequiredViewAsType(source, R.id.TVPlate, "field 'TVPlate'", TextView.class);
        target.TVWeightOrQuantity = Utils.findRequiredViewAsType(source, R.id.TVWeightOrQuantity, "field 'TVWeightOrQuantity'", TextView.class);
        target.TVTransportIncome = Utils.findRequiredViewAsType(source, R.id.TVTransportIncome, "field 'TVTransportIncome'", TextView.class);
        target.TVAgentPlatform = Utils.findRequiredViewAsType(source, R.id.TVAgentPlatform, "field 'TVAgentPlatform'", TextView.class);
        target.TVAgentCarrier = Utils.findRequiredViewAsType(source, R.id.TVAgentCarrier, "field 'TVAgentCarrier'", TextView.class);
        target.TVAgentCargoName = Utils.findRequiredViewAsType(source, R.id.TVAgentCargoName, "field 'TVAgentCargoName'", TextView.class);
        target.TVAgentLoadAddress = Utils.findRequiredViewAsType(source, R.id.TVAgentLoadAddress, "field 'TVAgentLoadAddress'", TextView.class);
        target.TVAgentUnLoadAddress = Utils.findRequiredViewAsType(source, R.id.TVAgentUnLoadAddress, "field 'TVAgentUnLoadAddress'", TextView.class);
        target.TVAgentPlate = Utils.findRequiredViewAsType(source, R.id.TVAgentPlate, "field 'TVAgentPlate'", TextView.class);
        target.TVAgentQuantity = Utils.findRequiredViewAsType(source, R.id.TVAgentQuantity, "field 'TVAgentQuantity'", TextView.class);
        // Like TVTruckTypeTitle, this title is checked but not stored on the activity.
        Utils.findRequiredViewAsType(source, R.id.TVAgentOtherIncomeTitle, "field 'TVAgentOtherIncomeTitle'", TextView.class);
        target.TVAgentOtherIncome = Utils.findRequiredViewAsType(source, R.id.TVAgentOtherIncome, "field 'TVAgentOtherIncome'", TextView.class);
        // Bound as a LinearLayout because showContract toggles its visibility instead of setting
        // text.
        target.refuelParent = Utils.findRequiredViewAsType(source, R.id.refuelParent, "field 'refuelParent'", LinearLayout.class);
        target.TVRefuel = Utils.findRequiredViewAsType(source, R.id.TVRefuel, "field 'TVRefuel'", TextView.class);
    }

    /**
     * Releases the activity's view references. The order of the nulling below does not matter,
     * because the fields do not depend on each other.
     */
    @Override
    @CallSuper
    public void unbind() {
        JpptBaseTransportContractActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, and the local copy is used for the rest of the method.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity keeps no views
        // after unbinding. A newly added binding needs a matching line in this list.
        target.toolbar = null;
        target.TVPlatform = null;
        target.TVPlatformTel = null;
        target.TVPlatformAddress = null;
        target.TVCarrierName = null;
        target.TVCarrierTel = null;
        target.TVCargoName = null;
        target.TVTransportLoss = null;
        target.TVLoadAddress = null;
        target.TVUnLoadAddress = null;
        target.TVLoadDate = null;
        target.TVBillingBasis = null;
        target.TVTruckType = null;
        target.TVSettleType = null;
        target.TVSpecialRequest = null;
        target.TVPlate = null;
        target.TVWeightOrQuantity = null;
        target.TVTransportIncome = null;
        target.TVAgentPlatform = null;
        target.TVAgentCarrier = null;
        target.TVAgentCargoName = null;
        target.TVAgentLoadAddress = null;
        target.TVAgentUnLoadAddress = null;
        target.TVAgentPlate = null;
        target.TVAgentQuantity = null;
        target.TVAgentOtherIncome = null;
        target.refuelParent = null;
        target.TVRefuel = null;
    }
}
