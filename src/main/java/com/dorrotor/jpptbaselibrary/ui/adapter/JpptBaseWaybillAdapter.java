/*
 * Renders waybills in the shared waybill row layout. Common fields are filled first, then the
 * waybill's stage decides which volume and which buttons appear. The stage checks run in order
 * (invoice, receipt, completed), so an item flagged as both invoice and receipt takes the invoice
 * branch.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.Waybill;

import java.util.List;

public class JpptBaseWaybillAdapter extends BaseQuickAdapter<Waybill, BaseViewHolder> {

    public JpptBaseWaybillAdapter(@Nullable List<Waybill> data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_waybill;
    }

    @Override
    public void convert(BaseViewHolder helper, Waybill item) {
        // The waybill code is shown and the contract button is hidden, the opposite of the
        // contract adapter's setup.
        helper.setText(R.id.tvCargoName, item.getCargoName())
                .setText(R.id.tvStartCity, item.getDeliveryCity_())
                .setText(R.id.tvStartArea, item.getDeliveryCounty_())
                .setGone(R.id.tvWayBillCode,true)
                .setText(R.id.tvWayBillCode, item.getWaybillCode())
                .setText(R.id.tvEndCity, item.getReceivingCity_())
                .setText(R.id.tvEndArea, item.getReceivingCounty_())
                .setGone(R.id.tvContract,false)
                .setText(R.id.tvTimeInterval, "装货日期:" +
                        ConversionTimeUtil.dateToString(Long.valueOf(item.getDeliveryStartDateTimeStamp())) + " 到 "
                        + ConversionTimeUtil.dateToString(Long.valueOf(item.getDeliveryEndDateTimeStamp())));
        if (item.isInvoice()) {
            // Invoice stage: shows the invoice volume, labels the shipping button 回传发货单, hides
            // receiving, and makes only shipping clickable.
            helper.setText(R.id.tvQuantity, NumberUtil.formatInteger(item.getInvoiceVolume()) + item.getVolumeUnit_())
                    .setText(R.id.tvStartShipping, "回传发货单")
                    .setGone(R.id.tvStartReceiving, false)
                    .setGone(R.id.tvCategoryName, false)
                    .setText(R.id.tvName, item.getCarrierNo())
                    .addOnClickListener(R.id.tvStartShipping);
        } else if (item.isReceipt()) {
            // Receipt stage: shows the receipt volume, shows and labels the receiving button, and
            // registers clicks on both buttons.
            helper.setText(R.id.tvQuantity, NumberUtil.formatInteger(item.getReceiptVolume()) + item.getVolumeUnit_())
                    .setText(R.id.tvStartReceiving, "回传收货单")
                    .setGone(R.id.tvStartReceiving, true)
                    .setGone(R.id.tvCategoryName, false)
                    .setText(R.id.tvName, item.getCarrierNo())
                    .addOnClickListener(R.id.tvStartShipping)
                    .addOnClickListener(R.id.tvStartReceiving);
        } else if (item.isCompleted()) {
            // Completed stage: shows the actual received volume; button visibility and labels are
            // not set in this branch.
            helper.setText(R.id.tvQuantity, NumberUtil.formatInteger(item.getRealReceiptVolume()) + item.getVolumeUnit_())
                    .setGone(R.id.tvCategoryName, false)
                    .setText(R.id.tvName, item.getCarrierNo())
                    .addOnClickListener(R.id.tvStartShipping)
                    .addOnClickListener(R.id.tvStartReceiving);
        }
    }

}
