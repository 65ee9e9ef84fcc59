/*
 * Shows a grid of upload slots, each with an optional caption and either the uploaded image or a
 * default upload picture when no URL is set yet.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.FileResult;

import java.util.List;

public class UploadPicAdapter extends BaseQuickAdapter<FileResult,BaseViewHolder> {

    public UploadPicAdapter(@Nullable List<FileResult> data) {
        super(R.layout.hlbase_recycler_item_upload_pic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FileResult item) {
        // The caption view is visible only when the title is non-empty, so untitled slots take no
        // space for it.
        helper.setGone(R.id.tvDescription,!TextUtils.isEmpty(item.getTitle()))
                .setText(R.id.tvDescription, item.getTitle());
        // Uploaded images are center-cropped to fill the slot.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(mContext).load(item.getUrl()).centerCrop().into((ImageView) helper.getView(R.id.img));
        } else {
            // A null or empty URL loads the built-in upload drawable instead.
            Glide.with(mContext).asDrawable().load(R.drawable.hlbase_upload).into((ImageView) helper.getView(R.id.img));
        }
    }
}
