/*
 * Opens the full-screen picture preview when an item in a quick-adapter list is tapped, starting
 * it from the fragment's host activity.
 */
package dialog.picture;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;

import java.util.List;

public class PreviewClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ChoosePictureDialogFragment fragment;
    public final List previewList;

    public PreviewClickListener(ChoosePictureDialogFragment fragment, List previewList) {
        this.fragment = fragment;
        this.previewList = previewList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, view and position are ignored, so every tap opens the same list given at
        // construction, with the flag set to true.
        PreviewActivity.jump(fragment.hostActivity, previewList, true);
    }
}
