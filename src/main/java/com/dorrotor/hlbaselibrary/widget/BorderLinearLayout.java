/*
 * LinearLayout that paints border lines through a BorderHelper. The constructor reads border
 * attributes from XML, falling back to the helper's current colors and width where they are unset,
 * and then configures the helper. Lines are painted each time the view draws.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.util.BorderHelper;

public class BorderLinearLayout extends LinearLayout {

    public BorderHelper borderHelper;

    public BorderLinearLayout(Context context) {
        // Every constructor chains into the three-argument one, so the helper is always created
        // and configured.
        this(context, null);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created before attributes are read, because its getters supply the
        // defaults below.
        borderHelper = new BorderHelper(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BorderLinearLayout);

        // A missing attribute gives position 0.
        int linePosition = typedArray.getInt(R.styleable.BorderLinearLayout_linePosition, 0);

        int lineTopColor = typedArray.getColor(R.styleable.BorderLinearLayout_lineTopColor, borderHelper.getLineTopColor());
        int lineBottomColor = typedArray.getColor(R.styleable.BorderLinearLayout_lineBottomColor, borderHelper.getLineBottomColor());

        // getDimension keeps a fractional pixel width, while the four insets below are rounded to
        // whole pixels by getDimensionPixelSize. Each inset defaults to 0.
        float lineWidth = typedArray.getDimension(R.styleable.BorderLinearLayout_lineWidth, borderHelper.getLineWidth());

        int lineTopLeft = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_lineTopLeft, 0);
        int lineTopRight = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_lineTopRight, 0);
        int lineBottomLeft = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_lineBottomLeft, 0);
        int lineBottomRight = typedArray.getDimensionPixelSize(R.styleable.BorderLinearLayout_lineBottomRight, 0);
        // Recycled only after every read, since a recycled TypedArray must not be used again.
        typedArray.recycle();

        borderHelper.setLineStatus(linePosition, lineWidth, lineTopColor, lineBottomColor);
        borderHelper.setLinePosition(lineTopLeft, lineTopRight, lineBottomLeft, lineBottomRight);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first, so the lines land on top of the background and children.
        super.draw(canvas);
        borderHelper.drawTop(canvas);
        borderHelper.drawBottom(canvas);
        borderHelper.drawLeft(canvas);
        borderHelper.drawRight(canvas);
    }

    public BorderHelper getBorderHelper() {
        return this.borderHelper;
    }
}
