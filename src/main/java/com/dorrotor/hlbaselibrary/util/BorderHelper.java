/*
 * Paints thin border bands onto a view that calls it from its own drawing. The view must call
 * drawTop, drawBottom, drawLeft and drawRight while it draws itself; each one paints only when its
 * bit is set in linePosition. The setters store new values and invalidate the view, so the next
 * draw uses them.
 */
package com.dorrotor.hlbaselibrary.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws border lines on a view. linePosition is a set of flags: 1 = top, 2 = bottom, 4 = left,
 * 8 = right. The top and bottom lines can be inset from the left and right edges; the left
 * line takes the top colour and the right line the bottom colour.
 */
public class BorderHelper {

    /**
     * Flags combine by OR; for example TOP | BOTTOM = 3 draws only the top and bottom lines.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    /**
     * The view whose size bounds every line and which is invalidated after each change.
     */
    public final View view;
    public int linePosition;
    public float lineWidth;
    /**
     * Both colours start as the same light grey until setLineStatus replaces them.
     */
    public int lineTopColor = Color.parseColor("#E5E5E5");
    public int lineBottomColor = Color.parseColor("#E5E5E5");
    /**
     * Insets in pixels trimmed from the ends of the top and bottom lines. The left and right lines
     * ignore them.
     */
    public int lineTopLeft;
    public int lineTopRight;
    public int lineBottomLeft;
    public int lineBottomRight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderHelper(View view) {
        this.view = view;
        // Half a dp in pixels; for example, density 3 gives 1.5 px.
        this.lineWidth = view.getResources().getDisplayMetrics().density * 0.5f;
        paint.setStyle(Paint.Style.FILL);
        // The view draws itself only when something (the borders) needs drawing.
        view.setWillNotDraw(false);
    }

    public int getLineTopColor() {
        return lineTopColor;
    }

    public int getLineBottomColor() {
        return lineBottomColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Replaces the flags, width and both colours together, then invalidates so the change shows.
     */
    public void setLineStatus(int linePosition, float lineWidth, int lineTopColor, int lineBottomColor) {
        this.linePosition = linePosition;
        this.lineWidth = lineWidth;
        this.lineTopColor = lineTopColor;
        this.lineBottomColor = lineBottomColor;
        view.invalidate();
    }

    /**
     * Sets the four end insets, then invalidates so the view redraws with them.
     */
    public void setLinePosition(int lineTopLeft, int lineTopRight, int lineBottomLeft, int lineBottomRight) {
        this.lineTopLeft = lineTopLeft;
        this.lineTopRight = lineTopRight;
        this.lineBottomLeft = lineBottomLeft;
        this.lineBottomRight = lineBottomRight;
        view.invalidate();
    }

    public void drawTop(Canvas canvas) {
        if ((linePosition & TOP) != 0) {
            paint.setColor(lineTopColor);
            // For example, width 300, lineTopLeft 16, lineTopRight 0 and lineWidth 1.5 fill the
            // rectangle from (16, 0) to (300, 1.5).
            canvas.drawRect(lineTopLeft, 0, view.getWidth() - lineTopRight, lineWidth, paint);
        }
    }

    public void drawBottom(Canvas canvas) {
        if ((linePosition & BOTTOM) != 0) {
            paint.setColor(lineBottomColor);
            // The band ends at the view's height, so it lies inside the bottom edge.
            canvas.drawRect(lineBottomLeft, view.getHeight() - lineWidth, view.getWidth() - lineBottomRight, view.getHeight(), paint);
        }
    }

    public void drawLeft(Canvas canvas) {
        if ((linePosition & LEFT) != 0) {
            paint.setColor(lineTopColor);
            // Runs the full height, so it overlaps the corners of the top and bottom lines when
            // those are drawn too.
            canvas.drawRect(0, 0, lineWidth, view.getHeight(), paint);
        }
    }

    public void drawRight(Canvas canvas) {
        if ((linePosition & RIGHT) != 0) {
            paint.setColor(lineBottomColor);
            // Uses the bottom colour and sits inside the right edge, over the full height.
            canvas.drawRect(view.getWidth() - lineWidth, 0, view.getWidth(), view.getHeight(), paint);
        }
    }
}
