/*
 * Renders the message category rows. Each Dictionary supplies the title text, the red dot's
 * visibility and an icon chosen by its id. The constructor sets the row layout through
 * mLayoutResId.
 */
package com.dorrotor.jpptbaselibrary.message;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.jpptbaselibrary.R;

import java.util.List;

public class MessagesAdapter extends BaseQuickAdapter<DictionaryResult.Dictionary, BaseViewHolder> {
    public MessagesAdapter(List<DictionaryResult.Dictionary> data) {
        super(data);
        this.mLayoutResId = R.layout.jpptbase_item_messages;
    }

    @Override
    public void convert(BaseViewHolder helper, DictionaryResult.Dictionary data) {
        // The red dot is shown when isRedRot is true and gone otherwise.
        helper.setText(R.id.tvTitle, data.getText())
                .setGone(R.id.redDotWebSigning,data.isRedRot());
        ImageView imageView = helper.getView(R.id.ivMore);
        // Ids MT00, MT10, MT20, MT30, MT40 and MT50 each map to their own drawable. For any other
        // id nothing is loaded, and the image view keeps the drawable it already holds.
        switch (data.getId()) {
            case "MT00":
                // Glide loads the drawable resource into the view on the row's context.
                Glide.with(mContext)
                        .load(R.drawable.jpptbase_icon_certification_audit)
                        .into(imageView);
                break;
            case "MT10":
                Glide.with(mContext)
                        .load(R.drawable.jpptbase_icon_source_audit)
                        .into(imageView);
                break;
            case "MT20":
                Glide.with(mContext)
                        .load(R.drawable.jpptbase_icon_delisting_info)
                        .into(imageView);
                break;
            case "MT40":
                Glide.with(mContext)
                        .load(R.drawable.jpptbase_icon_receipt_info)
                        .into(imageView);
                break;
            case "MT30":
                Glide.with(mContext)
                        .load(R.drawable.jpptbase_icon_invoice)
                        .into(imageView);
                break;
            case "MT50":
                Glide.with(mContext)
                        .load(R.drawable.jpptbase_waybill_info)
                        .into(imageView);
                break;
            default:
                break;
        }
    }
}
