/*
 * Shows one logistics combination source, fetched by the id and cargo source type passed to start,
 * and lets the user call its shipping contact. initView starts the request on the io scheduler,
 * and showDetail runs on the main thread to fill the contact, route, cargo, freight, transport,
 * time, handling and remark views. combinationSource stays null until a successful reply, and
 * onViewClicked does nothing until then. Both of its click targets make the same call through
 * UserSession.callPhone.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;

import app.transport.api.ApiClient;

import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.CombinationSource;
import com.dorrotor.jpptbaselibrary.model.request.CombinationDetailRequest;
import com.dorrotor.jpptbaselibrary.ui.widget.JpptBaseDoubleTextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JpptBaseTransportCombinationDetailActivity extends JpptBaseActivity {

    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.tvName)
    public TextView tvName;
    @BindView(R2.id.tvFromAddress)
    public TextView tvFromAddress;
    @BindView(R2.id.tvToAddress)
    public TextView tvToAddress;
    @BindView(R2.id.goodsName)
    public TextView goodsName;
    @BindView(R2.id.goodsUnit)
    public TextView goodsUnit;
    @BindView(R2.id.freightTotal)
    public JpptBaseDoubleTextView freightTotal;
    @BindView(R2.id.transportInformation)
    public JpptBaseDoubleTextView transportInformation;
    @BindView(R2.id.loadingTime)
    public JpptBaseDoubleTextView loadingTime;
    @BindView(R2.id.wayOfHandling)
    public JpptBaseDoubleTextView wayOfHandling;
    @BindView(R2.id.Remarks)
    public JpptBaseDoubleTextView Remarks;
    @BindView(R2.id.submitBT)
    public TextView submitBT;

    /**
     * Set only by a successful showDetail and read by onViewClicked.
     */
    public CombinationSource combinationSource;

    public static void start(Context context, String id, String cargoSource) {
        //货源ID和货源类型
        Intent intent = new Intent(context, JpptBaseTransportCombinationDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cargoSource", cargoSource);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_transport_combination_detail;
    }

    @Override
    public void initView() {
        String id = getIntent().getStringExtra("id");
        String cargoSource = getIntent().getStringExtra("cargoSource");
        // The button label is set in code before loading, so it shows even if the request fails.
        submitBT.setText("立即联系");
        //物流组合详情
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiClient.getApi().getCombinationDetail(new CombinationDetailRequest(id, cargoSource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDetail, this::handleRequestError));
    }

    /**
     * 展示数据
     */
    public void showDetail(CommonResponse<CombinationSource> response) {
        // The progress bar ends as soon as any reply arrives, before the result code is checked.
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            combinationSource = response.getData();
            // TextUtils.isEmpty covers both null and empty, so either case shows the placeholder
            // dashes.
            tvName.setText(TextUtils.isEmpty(combinationSource.getDeliveryContacts()) ? "---" : combinationSource.getDeliveryContacts());
            tvFromAddress.setText(combinationSource.getDeliveryDetailAddress());
            tvToAddress.setText(combinationSource.getReceivingDetailAddress());
            goodsName.setText(combinationSource.getCargoName());
            goodsUnit.setText(combinationSource.getFreightVolume() + combinationSource.getVolumeUnitText());
            // A zero volume or a zero total price shows the bargaining label instead of a price.
            // For example, volume 30 with price 0 shows the label, while volume 30 with price 1500
            // shows 1500 formatted by NumberUtil.formatInteger and followed by 元.
            if (combinationSource.getFreightVolume() == 0 || combinationSource.getTotalPrice() == 0) {
                freightTotal.setText("议价");
            } else {
                freightTotal.setText(NumberUtil.formatInteger(combinationSource.getTotalPrice()) + "元");
            }
            // Trucks show vehicle length type and vehicle type separated by one space; any other
            // source shows only its ship type.
            if (combinationSource.isTruck()) {
                transportInformation.setText(combinationSource.getVehicleLengthTypeText() + " " + combinationSource.getVehicleTypeText());
            } else {
                transportInformation.setText(combinationSource.getShipTypeText());
            }
            // The delivery end date is what appears as the loading time, formatted by
            // ConversionTimeUtil.dateToString.
            loadingTime.setText(ConversionTimeUtil.dateToString(combinationSource.getDeliveryEndDate()));
            wayOfHandling.setText(combinationSource.getHandlingModeText());
            Remarks.setText(combinationSource.getRemark());
        } else {
            showToast(response.getErrorMessage());
        }
    }

    @OnClick({R2.id.iconPhone, R2.id.submitBT})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The null check runs before the id test, so clicks before a successful load, or after a
        // failed one, are ignored.
        if (combinationSource == null) {
            return;
        }
        if (id == R.id.iconPhone || id == R.id.submitBT) {
            // Origin and destination are each province, city and county names joined with no
            // separator. The cargo text is name, volume and unit text joined the same way. The
            // last argument is the shipping contact's phone number.
            UserSession.callPhone(mContext
                    , combinationSource.getDeliveryProvinceName() + combinationSource.getDeliveryCityName() + combinationSource.getDeliveryCountyName()
                    , combinationSource.getReceivingProvinceName() + combinationSource.getReceivingCityName() + combinationSource.getReceivingCountyName()
                    , combinationSource.getCargoName() + combinationSource.getFreightVolume() + combinationSource.getVolumeUnitText()
                    , combinationSource.getDeliveryContactsTel());
        }
    }
}
