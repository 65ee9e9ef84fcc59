// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), not the library: an ImageView (fit-center, no
// zoom) that reports single taps on the shown photo to its OnPhotoTapListener, with the tap's place as fractions
// of the photo's displayed rectangle, as PhotoView does. Taps outside the photo, or with no photo, report
// nothing. A click performed without touch (performClick, accessibility) counts as a tap on the photo's centre.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private OnPhotoTapListener onPhotoTapListener;
    private final GestureDetector gestureDetector;
    private boolean tapReported;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.FIT_CENTER);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tapReported = true;
                performClick();
                tapReported = false;
                reportTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!tapReported) {
            RectF rect = displayRect();
            if (rect != null) {
                reportTap(rect.centerX(), rect.centerY());
            }
        }
        return handled;
    }

    /** Where the drawable is drawn, in view coordinates, or null without a drawable. */
    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(rect);
        }
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private void reportTap(float x, float y) {
        RectF rect = displayRect();
        if (onPhotoTapListener == null || rect == null || !rect.contains(x, y)
                || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        onPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
    }
}
