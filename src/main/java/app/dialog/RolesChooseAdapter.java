/*
 * List adapter for the role chooser that shows each role string in dialog_list_text at 16sp in the
 * primary color.
 */
package app.dialog;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.dialog.RolesChooseDialog;

import java.util.List;

public class RolesChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RolesChooseAdapter(RolesChooseDialog dialog, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
            ((TextView)helper.getView(R.id.dialog_list_text)).setTextSize(16);
            helper.setTextColor(R.id.dialog_list_text, ContextCompat.getColor(mContext,R.color.colorPrimary));
        helper.setText(R.id.dialog_list_text, item);
    }
}
