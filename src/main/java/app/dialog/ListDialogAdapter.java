/*
 * List adapter for a bottom list dialog that writes each string into the dialog_list_text view of
 * the given row layout, so that layout must contain that id.
 */
package app.dialog;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.dialog.ListBottomDialog;

import java.util.List;

public class ListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ListDialogAdapter(ListBottomDialog dialog, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.dialog_list_text, item);
    }
}
