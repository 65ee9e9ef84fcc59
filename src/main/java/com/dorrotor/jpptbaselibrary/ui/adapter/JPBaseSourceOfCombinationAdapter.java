/*
 * Binds CombinationSource items into the shared jpptbase_item_source row. Each row shows the
 * loading date, a cargo summary, the route, a relative creation time, and a cover whose visibility
 * depends on the match status. It uses the row's phone variant: the type icon and action text are
 * hidden and the phone icon is shown. Clicks on the action and phone views go to the adapter's
 * child-click listener.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.baselibrary.utils.TimeUtil;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.CombinationSource;

import java.util.List;

public class JPBaseSourceOfCombinationAdapter extends BaseQuickAdapter {
    public JPBaseSourceOfCombinationAdapter(List data) {
        super(data);
        // The untyped super(data) constructor takes no layout, so the row layout is assigned here;
        // convert depends on the view IDs in this layout.
        mLayoutResId = R.layout.jpptbase_item_source;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The list is untyped, so any element that is not a CombinationSource throws
        // ClassCastException here.
        CombinationSource source = (CombinationSource) item;
        helper.setText(R.id.tvDateOfLoading, "装货时间：" + source.getLoadDate());
        // When vehicle length text is present the summary ends with vehicle length and type;
        // otherwise it ends with ship type. Both forms put volume and unit directly together
        // before the "|".
        if (!TextUtils.isEmpty(source.getVehicleLengthTypeText())) {
            helper.setText(R.id.tvInfo, source.getCargoName() + " " + source.getFreightVolume() + source.getVolumeUnitText() + "|" + source.getVehicleLengthTypeText() + " " + source.getVehicleTypeText());
        } else {
            helper.setText(R.id.tvInfo, source.getCargoName() + " " + source.getFreightVolume() + source.getVolumeUnitText() + "|" + source.getShipTypeText());
        }
        helper.setText(R.id.time, TimeUtil.getDateDescription(source.getCreatedTime()));
        // setGone(id, visible) shows the view when the flag is true, so the cover is visible for
        // every match status except "10"; a null status throws here.
        helper.setGone(R.id.cover, !source.getCargoMatchStatus().equals("10"));
        helper.setText(R.id.tvStartCity, source.getDeliveryProvinceName());
        helper.setText(R.id.tvStartArea, source.getDeliveryCityName());
        helper.setText(R.id.tvEndCity, source.getReceivingProvinceName());
        helper.setText(R.id.tvEndArea, source.getReceivingCityName());
        helper.setGone(R.id.iconType, false);
        helper.setGone(R.id.tvAction, false);
        helper.setGone(R.id.iconPhone, true);
        // tvAction is registered even though it is hidden just above, so only the phone icon can
        // actually be tapped.
        helper.addOnClickListener(R.id.tvAction).addOnClickListener(R.id.iconPhone);
    }

}
