/*
 * Shows each uploaded waybill file as an image cell in a list. A non-empty URL is loaded through
 * Glide, with a placeholder picked by showPlus, and an empty URL gets the fixed upload drawable
 * instead. One RequestManager is created on the first bind and reused for later rows.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.jpptbaselibrary.R;

import java.util.List;

/**
 * @description 运单图片上传适配器
 */
public class JpptBaseWaybillUploadAdapter extends BaseQuickAdapter<FileResult, BaseViewHolder> {

    /**
     * Picks the placeholder shown while a URL loads: the plus drawable when true, a transparent
     * colour when false.
     */
    private boolean showPlus;
    /**
     * Created lazily from mContext in convert, because the adapter's context is not yet known when
     * the constructor runs.
     */
    private RequestManager requestManager;

    public JpptBaseWaybillUploadAdapter(@Nullable List<FileResult> data,boolean showPlus) {
        super(data);
        // The item layout is set here, after super, because this constructor passes only the data
        // list to the base adapter.
        mLayoutResId = R.layout.jpptbase_item_waybill_upload;
        this.showPlus=showPlus;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileResult fileResult) {
        // With a URL the remote image is loaded. Otherwise the cell falls back to the local upload
        // drawable, with no placeholder.
        if(!TextUtils.isEmpty(fileResult.getUrl())){
            if(requestManager==null){
                requestManager= Glide.with(mContext);
            }
            requestManager.load(fileResult.getUrl())
                    .placeholder(showPlus?R.drawable.jpptbase_waybill_upload_plus:android.R.color.transparent)
                    .into(((ImageView)helper.getView(R.id.img)));
        }else {
            if(requestManager==null){
                requestManager=Glide.with(mContext);
            }
            requestManager.asDrawable().load(R.drawable.hlbase_upload)
                    .into(((ImageView)helper.getView(R.id.img)));
        }
    }
}
