/*
 * Captures a finger-drawn signature. Touches build a smoothed Path that onDraw shows live over an
 * offscreen bitmap, and each finished stroke is painted into that bitmap on release. onSizeChanged
 * creates the bitmap, fills it with backColor and resets touched, so onDraw and ACTION_UP need a
 * layout pass first. getBitmap snapshots the whole drawn view through the drawing cache. Pen
 * settings come from SignatureView attributes and the setters.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.dorrotor.hlbaselibrary.R;

public class SignatureView extends View {

    public Paint paint = new Paint();
    public Path path = new Path();
    public Bitmap bitmap;
    public Canvas bufferCanvas;

    public int penWidth = 6;
    public int penColor = Color.BLACK;
    public int backColor = Color.WHITE;

    /**
     * Set on the first move event and cleared only when the size changes, so it tells whether
     * anything was drawn since the last resize.
     */
    public boolean touched = false;
    public String savePath = null;

    public float lastX;
    public float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);
        penColor = a.getColor(R.styleable.SignatureView_penColor, Color.BLACK);
        backColor = a.getColor(R.styleable.SignatureView_backColor, Color.WHITE);
        penWidth = a.getInt(R.styleable.SignatureView_penWidth, 6);
        a.recycle();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(penWidth);
        paint.setColor(penColor);

    }

    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap drawingCache = getDrawingCache();
        // 关闭缓存会回收缓存位图，先复制一份
        Bitmap snapshot = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
        setDrawingCacheEnabled(false);
        return snapshot;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean getTouched() {
        return touched;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fresh bitmap replaces the old one, so resizing drops every stroke drawn so far.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);
        // backColor is read only here, so setBackColor takes effect at the next size change.
        bufferCanvas.drawColor(backColor);
        touched = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                path.moveTo(lastX, lastY);
                // Returning true claims the gesture so the following move and up events reach this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                // Commits the stroke to the bitmap and resets the path, so onDraw stops drawing it
                // as a live path.
                bufferCanvas.drawPath(path, paint);
                path.reset();
                break;
            case MotionEvent.ACTION_MOVE:
                touched = true;
                float x = event.getX();
                float y = event.getY();
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 3 pixels on both axes are not added to the path, though the view
                // still redraws.
                if (dx >= 3 || dy >= 3) {
                    // The last point becomes the curve's control point and the midpoint its end:
                    // from (10,10) to (20,14) the curve ends at (15,12), which gives smooth joins.
                    float cX = (x + lastX) / 2;
                    float cY = (y + lastY) / 2;
                    path.quadTo(lastX, lastY, cX, cY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 设置画笔粗细
     *
     * @param value
     */
    public void setPentWidth(int value) {
        // The shared paint draws the live path, so the new width applies to it and to later
        // strokes; strokes already in the bitmap keep their width.
        penWidth = value;
        paint.setStrokeWidth(penWidth);
    }

    /**
     * 设置画笔颜色
     *
     * @param value
     */
    public void setPenColor(@ColorInt int value) {
        // Like the width, the color applies only to the live path and to later strokes.
        penColor = value;
        paint.setColor(penColor);
    }

    /**
     * 设置背景颜色
     *
     * @param value
     */
    public void setBackColor(@ColorInt int value) {
        backColor = value;
    }

}
