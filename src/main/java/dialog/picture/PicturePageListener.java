/*
 * Keeps the picture dialog's title and page-indicator dots in step with the ViewPager2 page the
 * user lands on. It writes straight into the fragment's urls, title view and point views, so those
 * must be set up before this callback is registered.
 */
package dialog.picture;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ArrayUtils;
import com.dorrotor.hlbaselibrary.dialog.choosepicturedialog.ChoosePictureDialogFragment;
import com.dorrotor.hlbaselibrary.util.ListUtil;

public class PicturePageListener extends ViewPager2.OnPageChangeCallback {
    public final ChoosePictureDialogFragment fragment;

    public PicturePageListener(ChoosePictureDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The title gets a number only when there is more than one picture, and position counts
        // from zero, so page 0 shows as example 1.
        if (ArrayUtils.getLength(fragment.urls) > 1) {
            fragment.tvExampleTitle.setText(new StringBuilder("示例").append(position + 1).toString());
        }
        // Every dot is disabled first and then only the one at position is enabled, so one dot
        // shows as selected; position must be a valid index into pointViews.
        if (!ListUtil.isEmpty(fragment.pointViews)) {
            for (final View pointView : fragment.pointViews) {
                pointView.setEnabled(false);
            }
            fragment.pointViews.get(position).setEnabled(true);
        }
    }
}
