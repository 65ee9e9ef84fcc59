/*
 * Draws a centred row of equal dots for the attached ViewPager's pages, then one selected dot
 * placed from the current page index and, outside SOLO, the scroll offset. setViewPager takes the
 * starting page and registers a page listener; scrollIndicator stores a new page and offset and
 * redraws. The page count comes from the pager's adapter on every measure and draw, so with no
 * pager or adapter the row is empty.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import widget.listener.CircleIndicatorPageListener;

/**
 * Page dots for a ViewPager: one hollow dot per page and a filled dot for the current page.
 * INSIDE and OUTSIDE slide the filled dot with the finger (drawn over or beside the row);
 * SOLO jumps once a page is selected.
 */
public class CircleIndicator extends View {

    public enum Mode {
        INSIDE, OUTSIDE, SOLO
    }

    /**
     * SOLO, the default, ignores offset and draws the selected dot on whole pages only.
     */
    public Mode mode = Mode.SOLO;
    public ViewPager viewPager;
    /**
     * Dot radius and gap in pixels, set from 4 dp and 8 dp in the constructor.
     */
    public float radius;
    public float margin;
    public int normalColor = Color.parseColor("#CCCCCC");
    public int selectedColor = Color.parseColor("#3A7BF7");
    public int position;
    /**
     * Fraction of the way toward the next page, read only by INSIDE and OUTSIDE.
     */
    public float offset;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        margin = 8 * density;
        normalPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.position = viewPager.getCurrentItem();
        this.offset = 0;
        viewPager.addOnPageChangeListener(new CircleIndicatorPageListener(this));
        // A new pager can change the page count and thus the width, so the view is measured again
        // as well as redrawn.
        requestLayout();
        invalidate();
    }

    /**
     * Only redraws; a changed page count also needs requestLayout to resize the view.
     */
    public static void scrollIndicator(CircleIndicator indicator, int position, float offset) {
        indicator.position = position;
        indicator.offset = offset;
        indicator.invalidate();
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Width is n dots of diameter 2r plus n-1 gaps plus padding, with 1 added for the int
        // truncation. Three pages with r 4 px and gap 8 px give 24 + 16 = 40, so 41 px plus
        // padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * margin) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        // resolveSize keeps the wanted size within the parent's measure spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        normalPaint.setColor(normalColor);
        selectedPaint.setColor(selectedColor);
        float rowWidth = count * 2 * radius + (count - 1) * margin;
        // Centres the row in the full width, then adds the radius to reach the first dot's centre.
        // Width 100 and row 40 give startX 34, and dots at 34, 50 and 66 with step 16.
        float startX = (getWidth() - rowWidth) / 2f + radius;
        float cy = getHeight() / 2f;
        float step = 2 * radius + margin;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, radius, normalPaint);
        }
        // In INSIDE, position 1 with offset 0.5 gives 34 + 1.5 × 16 = 58, halfway between the
        // second and third dots.
        float selectedX = startX + (position + (mode == Mode.SOLO ? 0 : offset)) * step;
        // OUTSIDE draws the selected dot 1.3 times larger than the others; the other modes draw it
        // at the normal size over the hollow dot.
        canvas.drawCircle(selectedX, cy, mode == Mode.OUTSIDE ? radius * 1.3f : radius, selectedPaint);
    }
}
