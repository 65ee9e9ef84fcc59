/*
 * Shows dictionary entries as selectable rows in single-choice or multi-choice mode.
 * selectedPosition records the last clicked row, and each Dictionary's chosen flag holds the
 * multi-choice state. chooseItem keeps item 0 exclusive with all the others. A click updates both
 * kinds of state, reports the position to the listener, then rebinds every row.
 */
package com.dorrotor.jpptbaselibrary.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.jpptbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class JpptBaseCargoRequireAdapter extends BaseQuickAdapter<DictionaryResult.Dictionary, BaseViewHolder> {
    /**
     * -1 means nothing is selected; getSelectedItem returns null in that case.
     */
    public int selectedPosition=-1;
    public OnSelectListener selectListener;
    /**
     * When true, rows render from each item's chosen flag; when false, rows render from
     * selectedPosition. chooseItem updates the chosen flags in both modes.
     */
    public boolean multiChoice=false;

    public JpptBaseCargoRequireAdapter(@Nullable List<DictionaryResult.Dictionary> data) {
        super(data);
        mLayoutResId = R.layout.jpptbase_item_cargo_source_creat_require;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public DictionaryResult.Dictionary getSelectedItem() {
        if (selectedPosition < 0) {
            return null;
        }
        return getItem(selectedPosition);
    }

    /**
     * Returns the chosen items in data order; the result is a new list, so changing it does not
     * change the adapter.
     */
    public List<DictionaryResult.Dictionary> getChosenItems() {
        List<DictionaryResult.Dictionary> chosenItems = new ArrayList<>();
        for (DictionaryResult.Dictionary dictionary : getData()) {
            if (dictionary.isChosen()) {
                chosenItems.add(dictionary);
            }
        }
        return chosenItems;
    }

    @Override
    public void convert(BaseViewHolder helper, DictionaryResult.Dictionary item) {
        helper.setText(R.id.name, item.getText());
        if (multiChoice) {
            helper.getView(R.id.name).setSelected(item.isChosen());
        } else {
            // In single-choice mode only the row whose position equals selectedPosition appears
            // selected.
            helper.getView(R.id.name).setSelected(selectedPosition == helper.getAdapterPosition());
        }
        // The position is read when the click happens, not at bind time, so the listener still
        // reports the right index after rows move.
        helper.itemView.setOnClickListener(v -> {
            chooseItem(helper.getAdapterPosition());
            if (selectListener != null) {
                selectListener.onSelected(getSelectedPosition());
            }
            // The whole range is refreshed because one click can clear other rows, including item
            // 0.
            notifyItemRangeChanged(0, getItemCount());
        });
    }

    /**
     * position must be -1 or a valid index; -1 records no selection and leaves the chosen flags
     * untouched.
     */
    public void chooseItem(int position) {
        selectedPosition = position;
        if(selectedPosition==-1){
            return;
        }else if(selectedPosition==0){
            // the first item excludes all others
            int i=0;
            // Choosing item 0 marks only item 0 as chosen and clears every other item.
            for (DictionaryResult.Dictionary dictionary : getData()) {
                if(i==0){
                    dictionary.setChosen(true);
                }else {
                    dictionary.setChosen(false);
                }
                i++;
            }
        }else {
            // Choosing any other item first clears item 0, since item 0 excludes all the others.
            if (getData().get(0).isChosen()) {
                getData().get(0).setChosen(false);
            }
            // Clicking a chosen item toggles it off. If nothing stays chosen, item 0 is chosen
            // again. For example, with only item 2 chosen, clicking 2 clears it and selects 0;
            // clicking 3 instead adds 3 and leaves 0 cleared.
            if (getData().get(position).isChosen()) {
                getData().get(position).setChosen(false);
                // fall back to the first item when nothing else is chosen
                boolean hasChosen = false;
                for (DictionaryResult.Dictionary dictionary : getData()) {
                    if (dictionary.isChosen()) {
                        hasChosen = true;
                        break;
                    }
                }
                getData().get(0).setChosen(!hasChosen);
            } else {
                getData().get(position).setChosen(true);
            }
        }

    }

    public interface OnSelectListener {
        void onSelected(int index);
    }
}
