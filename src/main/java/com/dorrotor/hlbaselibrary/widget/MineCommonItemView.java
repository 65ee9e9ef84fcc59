/*
 * Builds a settings-style row by inflating a fixed layout into this LinearLayout, binding its
 * icon, text and divider views with ButterKnife, and then applying MineCommonItemView XML
 * attributes. Both constructor paths end in initAttributes, so inflation and binding run once per
 * instance. The public setters change the same bound views afterwards.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;

public class MineCommonItemView extends LinearLayout {

    @BindView(R2.id.ivIcon)
    public ImageView ivIcon;

    @BindView(R2.id.tvContent)
    public TextView tvContent;

    @BindView(R2.id.line)
    public View line;

    public Context context;

    public MineCommonItemView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    /**
     * Chains to the three-argument constructor, which does the inflation and binding.
     */
    public MineCommonItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MineCommonItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * inflate with this as root attaches the layout and returns this, so bind searches this view.
     * Binding has to come before the setters, which use the fields it fills. Null attrs give the
     * defaults: no text, no icon, divider shown.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hlbase_mine_item_view, this);
        ButterKnife.bind(this,view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MineCommonItemView);

        String content = typedArray.getString(R.styleable.MineCommonItemView_mineCommonItemContent);
        Drawable icon = typedArray.getDrawable(R.styleable.MineCommonItemView_icon);
        boolean lineVisible = typedArray.getBoolean(R.styleable.MineCommonItemView_lineVisible, true);
        typedArray.recycle();
        setString(content);
        setIcon(icon);
        setLineVisible(lineVisible);
    }

    /**
     * Null keeps the icon from the layout.
     */
    public void setIcon(Drawable icon) {
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        }
    }

    /**
     * GONE removes the divider's space, unlike an invisible view.
     */
    public void setLineVisible(boolean lineVisible) {
        if (lineVisible) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    /**
     * Null or empty content is ignored, leaving the layout's text in place.
     */
    public void setString(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

}
