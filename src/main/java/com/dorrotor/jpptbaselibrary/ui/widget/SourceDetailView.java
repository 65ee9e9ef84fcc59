/*
 * Shows a detail card for a PlatformSource: addresses, cargo name and volume, and labelled rows
 * for prices, transport, timing and terms. Both XML constructors inflate the same layout and bind
 * its views. Callers store the source with setSource and then call refreshViews, because setSource
 * alone does not redraw anything. refreshViews fills every row from the source and sets which rows
 * are visible: the freight-income, other-income and dotted-line rows are shown, and the
 * transport-days and owner-price rows are hidden.
 */
package com.dorrotor.jpptbaselibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrotor.baselibrary.utils.NumberUtil;
import com.dorrotor.hlbaselibrary.util.ConversionTimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.model.PlatformSource;

public class SourceDetailView extends FrameLayout {
    /**
     * While this is null, refreshViews leaves every view untouched.
     */
    public PlatformSource source;

    @BindView(R2.id.tvFromAddress)
    public TextView tvFromAddress;
    @BindView(R2.id.tvToAddress)
    public TextView tvToAddress;
    @BindView(R2.id.goodsName)
    public TextView goodsName;
    @BindView(R2.id.goodsUnit)
    public TextView goodsUnit;
    @BindView(R2.id.freightIncome)
    public JpptBaseDoubleTextView freightIncome;
    @BindView(R2.id.otherIncome)
    public JpptBaseDoubleTextView otherIncome;
    @BindView(R2.id.totalIncome)
    public JpptBaseDoubleTextView totalIncome;
    @BindView(R2.id.transportInfo)
    public JpptBaseDoubleTextView transportInfo;
    @BindView(R2.id.sourceCode)
    public JpptBaseDoubleTextView sourceCode;
    @BindView(R2.id.loadingTime)
    public JpptBaseDoubleTextView loadingTime;
    @BindView(R2.id.transportationDays)
    public JpptBaseDoubleTextView transportationDays;
    @BindView(R2.id.transportationConsumption)
    public JpptBaseDoubleTextView transportationConsumption;
    @BindView(R2.id.settlementMethod)
    public JpptBaseDoubleTextView settlementMethod;
    @BindView(R2.id.specialRequest)
    public JpptBaseDoubleTextView specialRequest;
    @BindView(R2.id.ownerPrice)
    public JpptBaseDoubleTextView ownerPrice;
    @BindView(R2.id.dottedLine)
    public TextView dottedLine;

    /**
     * There is no one-argument constructor, so this view is meant to be created from XML.
     */
    public SourceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jpptbase_view_source_details, this);
        ButterKnife.bind(this, this);
    }

    public SourceDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.jpptbase_view_source_details, this);
        ButterKnife.bind(this, this);
    }

    public void refreshViews() {
        if (source != null) {
            tvFromAddress.setText(source.getDeliveryFullAddress());
            tvToAddress.setText(source.getReceivingFullAddress());
            goodsName.setText(source.getCargoName());
            // The formatted volume and the unit are joined directly, with no space between them.
            goodsUnit.setText(NumberUtil.formatInteger(source.getSurplusFreightVolume()) + source.getVolumeUnit_());
            // The three income rows share one pattern: a two-decimal price, then "元/", then the
            // volume unit.
            freightIncome.setText(NumberUtil.format2f(source.getFreightIncomeUnitPrice()) + "元/" + source.getVolumeUnit_());

            otherIncome.setText(NumberUtil.format2f(source.getOtherIncomeUnitPrice()) + "元/" + source.getVolumeUnit_());

            // The total-income row shows the carrier unit price. Its visibility is left to
            // setTotalIncomeShow.
            totalIncome.setText(NumberUtil.format2f(source.getCarrierUnitPrice()) + "元/" + source.getVolumeUnit_());
            transportInfo.setText(source.getTransportType_() + " " + source.getVehicleOrShipType());
            sourceCode.setText(source.getCargoCode());
            // Both timestamps are formatted separately and joined with " 到 " to form the loading
            // window.
            loadingTime.setText(ConversionTimeUtil.dateToString(source.getDeliveryStartDateTimestamp()) + " 到 " + ConversionTimeUtil.dateToString(source.getDeliveryEndDateTimestamp()));
            transportationDays.setVisibility(GONE);
            transportationConsumption.setText(source.getTransportLossStr());
            settlementMethod.setText(source.getSettleType_());
            specialRequest.setText(source.getRemark());
            // Unlike totalIncome, this uses integer formatting with a space before 元. The row is
            // hidden a few lines below.
            ownerPrice.setText(NumberUtil.formatInteger(source.getCarrierUnitPrice()) + " 元/" + source.getVolumeUnit_());
            freightIncome.setVisibility(VISIBLE);
            otherIncome.setVisibility(VISIBLE);
            ownerPrice.setVisibility(GONE);
            dottedLine.setVisibility(VISIBLE);
        }
    }

    public TextView getGoodsUnit() {
        return goodsUnit;
    }

    /**
     * A later refreshViews call overwrites this text.
     */
    public void setGoodsUnitText(String unit) {
        goodsUnit.setText(unit);
    }

    public void setSource(PlatformSource source) {
        this.source = source;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setTotalIncomeShow(int visible) {
        totalIncome.setVisibility(visible);
    }
}
