/*
 * Draws keys of an on-screen number pad from KeyBoardItem entries, choosing each key's look by its
 * adapter position rather than by its data. The layout is supplied by the caller.
 */
package com.dorrotor.hlbaselibrary.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.KeyBoardItem;

import java.util.List;

public class KeyBoardAdapter extends BaseQuickAdapter<KeyBoardItem, BaseViewHolder> {

    public KeyBoardAdapter(int layoutResId, @Nullable List<KeyBoardItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KeyBoardItem item) {
        // Positions come from the holder, so the special keys below are tied to fixed slots 9 and
        // 11 in the list.
        int position = helper.getAdapterPosition();
        // Slot 9 shows its item's text on a grey background with the delete icon hidden.
        if (position == 9) {
            helper.setVisible(R.id.imgDelete,false);
            helper.setText(R.id.btn_keys,item.getTextName());
            helper.setBackgroundColor(R.id.btn_keys, Color.parseColor("#e0e0e0"));
        } else if (position == 11) {
            helper.setImageResource(R.id.imgDelete,R.drawable.hlbase_num_delete);
            helper.setVisible(R.id.imgDelete,true);
            helper.setVisible(R.id.btn_keys,false);
        } else {
            helper.setVisible(R.id.imgDelete,false);
            helper.setVisible(R.id.btn_keys,true);
            helper.setText(R.id.btn_keys,item.getTextName());
        }
    }
}
