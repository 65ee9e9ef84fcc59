/*
 * Binds each Ship to a row: its name, its vessel type with load tonnage, the extra section and
 * arrow that follow the expanded flag, and the first image when there is one. Taps on the row's
 * buttons and images go to the adapter's child-click listener.
 */
package com.dorrotor.jppt.ship.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.jppt.ship.R;
import com.dorrotor.jppt.ship.model.Ship;

import java.util.List;

public class ShipManagerAdapter extends BaseQuickAdapter<Ship, BaseViewHolder> {

  public ShipManagerAdapter(@Nullable List<Ship> data) {
    super(data);
    // The layout id is assigned after super because this constructor only receives the data list.
    this.mLayoutResId = R.layout.item_ship_manager;
  }

  @Override
  public void convert(BaseViewHolder helper, Ship item) {
    // Registering these ids sends taps on them to the adapter's child-click listener rather than
    // the item-click listener.
    helper.addOnClickListener(R.id.tvDetail,R.id.tvBind,R.id.tvRemove,R.id.tvVessel,R.id.ivPack, R.id.iv_image)
          .setText(R.id.tvVesselNumber, item.getName())
          .setText(R.id.tvVesselType, item.getVesselType_() + "/" + item.getLoadTon() + "吨");

    // llExtra is visible only while the ship is expanded, and the arrow points up in that state
    // and down otherwise.
    helper.setGone(R.id.llExtra,item.isExpand()).setImageResource(R.id.ivPack,item.isExpand()? R.drawable.ic_gray_arrow_up:R.drawable.ic_gray_arrow_down);


    // Only the first image in the list is loaded. An empty or missing list skips the load.
    if (!ListUtil.isEmpty(item.getVsFileGidUrlList())) {
      Glide.with(mContext).load(item.getVsFileGidUrlList().get(0).getUrl()).centerCrop().into((ImageView) helper.getView(R.id.iv_image));
    }
  }
}
