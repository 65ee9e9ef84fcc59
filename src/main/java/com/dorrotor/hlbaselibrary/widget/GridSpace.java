/*
 * Adds top spacing above every RecyclerView item and left spacing before every item outside the
 * first column.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView网格间距控制
 */

public class GridSpace extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;
    
    public GridSpace(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is the adapter position modulo spanCount, which assumes each item spans one
        // column. With 3 columns, positions 0, 3 and 6 get no left gap. spanCount must be
        // non-zero.
        if (position % spanCount == 0) {
            outRect.set(0, spacing, 0, 0);
        } else {
            outRect.set(spacing, spacing, 0, 0);
        }

    }
}
