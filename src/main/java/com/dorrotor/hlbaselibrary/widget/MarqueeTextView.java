/*
 * Reports itself as always focused, so marquee ellipsizing scrolls the text even when another view
 * holds focus; the ellipsize and single-line settings must come from the layout or code.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯TextView
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        //只要设置true,TextView就获得了焦点，获得焦点的TextView就能实现滚动效果
        return true;
    }

}
