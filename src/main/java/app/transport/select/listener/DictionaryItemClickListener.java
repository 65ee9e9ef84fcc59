/*
 * Handles taps on the picker's left list. It marks the tapped category as the only chosen one,
 * fills the right list with that category's items, and stores the index in selectedPosition, which
 * LeftTabClickListener reads later to restore the right list.
 */
package app.transport.select.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.model.BaseDictionary;
import com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult;
import com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity;

public class DictionaryItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final com.dorrotor.jpptbaselibrary.activity.TransportTypeSelectActivity activity;

    public DictionaryItemClickListener(TransportTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items of any other type leave both lists and selectedPosition unchanged.
        if (activity.leftAdapter.getItem(position) instanceof StumpListDictionaryResult) {
            for (BaseDictionary baseDictionary : activity.leftItems) {
                // The cast expects every left item to be a StumpListDictionaryResult; any other
                // type here would throw ClassCastException.
                StumpListDictionaryResult item = (StumpListDictionaryResult) baseDictionary;
                if (item.isChosen()) {
                    item.setChosen(false);
                }
            }
            StumpListDictionaryResult dictionaryResult = (StumpListDictionaryResult) activity.leftAdapter.getItem(position);
            dictionaryResult.setChosen(true);
            activity.leftAdapter.notifyDataSetChanged();
            activity.rightItems.clear();
            activity.rightItems.addAll(dictionaryResult.getItems());
            activity.rightAdapter.notifyDataSetChanged();
            // This index is valid only for stumpResults, because the left list holds those items
            // whenever this branch runs.
            activity.selectedPosition = position;
        }
    }
}
