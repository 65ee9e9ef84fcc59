/*
 * Shows the cargo source behind one waybill, together with its shipping and unloading contacts,
 * and acts on it according to the page type given to start. initView reads the waybill and type
 * from the intent and sets the submit button for that type. It then fetches the source by the
 * waybill's cargo id and fills the views on the main thread. onViewClicked uses the same pageType
 * to open the shipping or receipt screen, or it dials a contact number taken from the waybill.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.transport.api.ApiClient;

import com.blankj.utilcode.util.PhoneUtils;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.model.request.IdRequest;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;
import com.dorrotor.jpptbaselibrary.model.Waybill;
import com.dorrotor.jpptbaselibrary.ui.widget.SourceDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 源头信息
 */
public class JpptBaseSourceDetailForWaybillActivity extends JpptBaseActivity {

    public PlatformSource source;
    public Waybill waybill;
    public int pageType;
    @BindView(R2.id.sourceView)
    public SourceDetailView sourceView;
    @BindView(R2.id.tvShippingContactName)
    public TextView tvShippingContactName;
    @BindView(R2.id.tvUnloadContactName)
    public TextView tvUnloadContactName;
    @BindView(R2.id.submit)
    public Button submit;

    public static void start(Context context, Waybill waybill, int pageType) {
        Intent intent = new Intent(context, JpptBaseSourceDetailForWaybillActivity.class);
        intent.putExtra("data", waybill);
        intent.putExtra("type", pageType);//0发货 1收货 2仅查看
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_source_detail_for_waybill;
    }

    @Override
    public void initView() {
        waybill = (Waybill) getIntent().getSerializableExtra("data");
        // A missing type extra falls back to 0, the shipping mode.
        pageType = getIntent().getIntExtra("type", 0);
        // Values other than 0, 1 and 2 keep the layout's own button text and visibility.
        switch (pageType) {
            case 0:
                submit.setText("回传发货单");
                break;
            case 1:
                submit.setText("回传收货单");
                break;
            case 2:
                submit.setVisibility(View.GONE);
                break;
        }
        ProgressDialogManager.startProgressBar(mContext);
        // The waybill must be present in the intent, since its cargo id drives the request.
        rxDisposable.add(ApiClient.getApi().getCargoRelease(new IdRequest(waybill.getCargoId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ProgressDialogManager.stopProgressBar();
                    if (response.codeSuccess()) {
                        source = response.getData();
                        if (source != null) {
                            sourceView.setSource(source);
                            sourceView.refreshViews();
                            // Shipping mode shows the invoiced volume, while receipt and view-only
                            // modes show the received volume. Each is formatted by
                            // NumberUtil.formatInteger and followed by the waybill's unit.
                            switch (pageType) {
                                case 0:
                                    sourceView.setGoodsUnitText(NumberUtil.formatInteger(waybill.getInvoiceVolume()) + waybill.getVolumeUnit_());
                                    break;
                                case 1:
                                case 2:
                                    sourceView.setGoodsUnitText(NumberUtil.formatInteger(waybill.getReceiptVolume()) + waybill.getVolumeUnit_());
                                    break;
                            }
                            // Contact names come from the waybill, not the fetched source, but are
                            // set only once a non-null source arrives.
                            tvShippingContactName.setText(waybill.getDeliveryContacts());
                            tvUnloadContactName.setText(waybill.getReceivingContacts());
                        }
                    } else {
                        showToast(response.getErrorMessage());
                    }
                }, this::handleRequestError));
    }

    @OnClick({R2.id.submit, R2.id.ivShippingContactTel, R2.id.ivUnloadContactTel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit) {
            // In view-only mode the button is hidden and no case matches, so nothing happens.
            switch (pageType) {
                case 0:
                    JpptBaseInvoiceActivity.start(mContext, waybill);
                    // finish() removes this screen so going back skips it.
                    finish();
                    break;
                case 1:
                    JpptBaseReceiptActivity.startReceiptActivity(mContext, waybill);
                    finish();
                    break;
            }
        } else if (view.getId() == R.id.ivShippingContactTel) {
            // Both dial buttons use numbers on the waybill, so they do not depend on the source
            // request having returned.
            PhoneUtils.dial(waybill.getDeliveryContactsTel());
        } else if (view.getId() == R.id.ivUnloadContactTel) {
            PhoneUtils.dial(waybill.getReceivingContactsTel());
        }
    }
}
