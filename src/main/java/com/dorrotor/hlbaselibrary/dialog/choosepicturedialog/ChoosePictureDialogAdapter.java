/*
 * Adapter for the example-picture pager. Each page uses Glide to load the string held in a
 * TextHolder into the page's image view, scaled to fit inside it. The item layout is set through
 * mLayoutResId after the super call, not passed to it.
 */
package com.dorrotor.hlbaselibrary.dialog.choosepicturedialog;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import dialog.picture.TextHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;

import java.util.List;

public class ChoosePictureDialogAdapter extends BaseQuickAdapter<TextHolder, BaseViewHolder> {
    public ChoosePictureDialogAdapter(@Nullable List<TextHolder> data) {
        super(data);
        this.mLayoutResId = R.layout.hlbase_item_choose_picture_dialog_picture;
    }

    @Override
    public void convert(BaseViewHolder helper, TextHolder item) {
        //填充示例图片
        Glide.with(mContext).load(item.text).centerInside().into((ImageView) helper.getView(R.id.ivPicture));
    }
}
