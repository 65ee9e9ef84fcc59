/*
 * Reserves a one-pixel band above every RecyclerView child and paints it over the children in a
 * fixed dark color. getItemOffsets sets dividerHeight to 1 and pushes each child down by that
 * much. onDrawOver then fills the band from each visible child's top minus dividerHeight up to its
 * top, spanning the parent's width inside its left and right padding.
 */
package com.dorrotor.hlbaselibrary.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemTopDecoration extends RecyclerView.ItemDecoration {

    public Paint dividerPaint;
    public float dividerHeight;
    public int dividerColor = Color.parseColor("#3F3F3F");

    public DividerItemTopDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The height is assigned on every offset pass, so onDrawOver draws with it and any value
        // written to the field from outside is replaced at the next layout.
        dividerHeight = 1;
        outRect.top = (int) dividerHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // Example: a child whose top is at 120 gets a band from 119 to 120.
            float top = view.getTop() - dividerHeight;
            float left = parent.getPaddingLeft();
            float bottom = view.getTop();
            float right = parent.getWidth() - parent.getPaddingRight();
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
