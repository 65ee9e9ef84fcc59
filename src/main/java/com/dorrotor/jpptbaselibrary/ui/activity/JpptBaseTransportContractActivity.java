/*
 * Shows one carrier contract. start puts a contract id into the intent under "data". initView
 * reads it, shows a progress dialog and requests the contract on an IO thread. The response
 * arrives on the main thread in showContract, which hides the dialog and fills the text views; a
 * request error goes to the inherited handleRequestError. The view fields are injected through the
 * Butter Knife annotations below, using R2 ids.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.transport.api.ApiClient;

import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.CarrierContract;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JpptBaseTransportContractActivity extends JpptBaseActivity {

    /**
     * The bound fields are null until the view binding runs and again after it is unbound, so
     * showContract must only run while the views are bound.
     */
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.TVPlatform)
    public TextView TVPlatform;
    @BindView(R2.id.TVPlatformTel)
    public TextView TVPlatformTel;
    @BindView(R2.id.TVPlatformAddress)
    public TextView TVPlatformAddress;
    @BindView(R2.id.TVCarrierName)
    public TextView TVCarrierName;
    @BindView(R2.id.TVCarrierTel)
    public TextView TVCarrierTel;
    @BindView(R2.id.TVCargoName)
    public TextView TVCargoName;
    @BindView(R2.id.TVTransportLoss)
    public TextView TVTransportLoss;
    @BindView(R2.id.TVLoadAddress)
    public TextView TVLoadAddress;
    @BindView(R2.id.TVUnLoadAddress)
    public TextView TVUnLoadAddress;
    @BindView(R2.id.TVLoadDate)
    public TextView TVLoadDate;
    @BindView(R2.id.TVBillingBasis)
    public TextView TVBillingBasis;

    @BindView(R2.id.TVTruckType)
    public TextView TVTruckType;
    @BindView(R2.id.TVSettleType)
    public TextView TVSettleType;
    @BindView(R2.id.TVSpecialRequest)
    public TextView TVSpecialRequest;
    @BindView(R2.id.TVPlate)
    public TextView TVPlate;
    @BindView(R2.id.TVWeightOrQuantity)
    public TextView TVWeightOrQuantity;
    @BindView(R2.id.TVTransportIncome)
    public TextView TVTransportIncome;
    @BindView(R2.id.TVAgentPlatform)
    public TextView TVAgentPlatform;
    @BindView(R2.id.TVAgentCarrier)
    public TextView TVAgentCarrier;
    @BindView(R2.id.TVAgentCargoName)
    public TextView TVAgentCargoName;
    @BindView(R2.id.TVAgentLoadAddress)
    public TextView TVAgentLoadAddress;
    @BindView(R2.id.TVAgentUnLoadAddress)
    public TextView TVAgentUnLoadAddress;
    @BindView(R2.id.TVAgentPlate)
    public TextView TVAgentPlate;
    @BindView(R2.id.TVAgentQuantity)
    public TextView TVAgentQuantity;
    @BindView(R2.id.TVAgentOtherIncome)
    public TextView TVAgentOtherIncome;
    /**
     * Row holding the fuel price. showContract shows it only when the contract has a positive fuel
     * unit price.
     */
    @BindView(R2.id.refuelParent)
    public LinearLayout refuelParent;
    @BindView(R2.id.TVRefuel)
    public TextView TVRefuel;


    /**
     * The id travels under the key "data". initView reads the same key, so the two strings must
     * stay equal.
     */
    public static void start(Context context,String data){
        Intent intent = new Intent(context,JpptBaseTransportContractActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_transport_contract;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the activity was started without the "data" extra.
        String data = getIntent().getStringExtra("data");
        // The dialog started here is stopped at the top of showContract.
        ProgressDialogManager.startProgressBar(this);
        // The subscription goes into rxDisposable from the base class. Results are observed on the
        // main thread because showContract writes to views.
        rxDisposable.add(ApiClient.getApi().getCarrierContractById(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showContract, this::handleRequestError));
    }

    public void showContract(CommonResponse model) {
        // The dialog is stopped before the response code is checked, so it also closes when the
        // server reports a failure.
        ProgressDialogManager.stopProgressBar();
        if (model.codeSuccess()) {
            // CommonResponse is used raw here, so this cast is unchecked. Data of any other type
            // would throw ClassCastException.
            CarrierContract carrierContract = (CarrierContract) model.getData();
            TVPlatform.setText(carrierContract.getPlatform());
            TVPlatformTel.setText(carrierContract.getPlatformTel());
            TVPlatformAddress.setText(carrierContract.getPlatformAddr());
            TVCarrierName.setText(carrierContract.getCarrierMemberName());
            TVCarrierTel.setText(carrierContract.getCarrierMemberTel());
            TVCargoName.setText(carrierContract.getCargoName());
            TVTransportLoss.setText(carrierContract.getTransportLossStr());
            TVLoadAddress.setText(carrierContract.getDeliveryDetailAddress());
            TVUnLoadAddress.setText(carrierContract.getReceivingDetailAddress());
            // Both delivery times are converted with Long.valueOf and formatted, then joined as
            // "<start> 到 <end>".
            TVLoadDate.setText(ConversionTimeUtil.dateToString(Long.valueOf(carrierContract.getDeliveryStartTime())) + " 到 " + ConversionTimeUtil.dateToString(Long.valueOf(carrierContract.getDeliveryEndTime())));
            TVBillingBasis.setText(carrierContract.getChargingBasis_());
            TVTruckType.setText(carrierContract.getCarrierType_());
            TVSettleType.setText(carrierContract.getSettleType_());
            TVSpecialRequest.setText(carrierContract.getRemark());
            TVPlate.setText(carrierContract.getCarrierNo());
            // The volume is printed directly followed by its unit text, with no space between
            // them.
            TVWeightOrQuantity.setText(NumberUtil.format2f(carrierContract.getFreightVolume()) + carrierContract.getVolumeUnit_());
            // Income is shown per unit. For a unit text U it reads "<amount>元/U".
            TVTransportIncome.setText(NumberUtil.format2f(carrierContract.getTransportIncome()) + "元" + "/" + carrierContract.getVolumeUnit_());
            // The agent section repeats the platform, carrier, cargo, addresses and plate from the
            // same contract object.
            TVAgentPlatform.setText(carrierContract.getPlatform());
            TVAgentCarrier.setText(carrierContract.getCarrierMemberName());
            TVAgentCargoName.setText(carrierContract.getCargoName());
            TVAgentLoadAddress.setText(carrierContract.getDeliveryDetailAddress());
            TVAgentUnLoadAddress.setText(carrierContract.getReceivingDetailAddress());
            TVAgentPlate.setText(carrierContract.getCarrierNo());
            // Here the volume goes through formatInteger, unlike the format2f call used for
            // TVWeightOrQuantity.
            TVAgentQuantity.setText(NumberUtil.formatInteger(carrierContract.getFreightVolume()) + carrierContract.getVolumeUnit_());
            TVAgentOtherIncome.setText(NumberUtil.format2f(carrierContract.getPlatformRevenue()) + "元" + "/" + carrierContract.getVolumeUnit_());
            // Only a strictly positive price shows the row. A price of 0.0 or below sets GONE
            // explicitly, so the result does not depend on the layout's default visibility.
            if (carrierContract.getFuelFeeUnitPrice() > 0.0d) {
                this.refuelParent.setVisibility(View.VISIBLE);
                this.TVRefuel.setText(NumberUtil.format2f(carrierContract.getFuelFeeUnitPrice()) + "元");
                return;
            }
            this.refuelParent.setVisibility(View.GONE);
            return;
        }
        // When the code is not a success, only a toast appears, and the views keep their layout
        // contents.
        showToast(model.getErrorMessage());
    }
}
