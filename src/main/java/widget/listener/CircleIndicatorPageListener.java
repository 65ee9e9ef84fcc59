/*
 * Connects ViewPager page events to a CircleIndicator. In any mode other than SOLO, the indicator
 * follows each scroll offset continuously. In SOLO mode it moves only when a page is selected, and
 * then with an offset of zero.
 */
package widget.listener;

import androidx.viewpager.widget.ViewPager;

import com.dorrotor.hlbaselibrary.widget.CircleIndicator;

public class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final CircleIndicator indicator;

    public CircleIndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator.mode != CircleIndicator.Mode.SOLO) {
            // For example, halfway from page 2 to page 3 this passes position 2 and offset 0.5.
            CircleIndicator.scrollIndicator(indicator, position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (indicator.mode == CircleIndicator.Mode.SOLO) {
            // An offset of 0 snaps the indicator straight to the selected page.
            CircleIndicator.scrollIndicator(indicator, position, 0);
        }
    }
}
