/*
 * A FrameLayout that inflates a placeholder with an icon, a status text and an operate text, and
 * picks which parts show through setState. The custom icon and text visibility are kept in fields
 * and only applied by setState(1). The custom text is also kept for setState(1), but setText
 * writes it to the view at once too.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotor.hlbaselibrary.R;

/**
 * EmptyView,一般用于无数据时显示状态等
 */

public class EmptyView extends FrameLayout {

    public ImageView stateImage;
    public TextView stateText;
    public TextView operateText;
    public View stateLayout;

    public int stateIconRes;
    public String emptyText;
    public boolean textVisible = true;

    public EmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hlbase_empty_view, this);
        stateText = (TextView) findViewById(R.id.hlbaseEmptyTVState);
        stateImage = (ImageView) findViewById(R.id.hlbaseEmptyIVState);
        stateLayout = findViewById(R.id.hlbaseEmptyLLParent);
        operateText = findViewById(R.id.tvOperate);
        // -1 falls to the default branch, so the icon and text stay hidden until a real state is
        // set.
        setState(-1);
    }

    public void setOnStateClickListener(OnClickListener onClickListener) {
        if (stateLayout != null) {
            stateLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置操作按钮是否显示
     */
    public void setOperateGone(boolean iOperateGone) {
        // Passing true shows the operate text and false removes it from layout. setState never
        // changes its visibility.
        operateText.setVisibility(iOperateGone ? VISIBLE : GONE);
    }

    /**
     * 设置状态
     *
     * @param state 状态值:0,为网络错误;-1未初始化；1,为无数据；2，为定位中；3，只显示文字；
     */
    public void setState(int state) {
        // States 0 and 2 overwrite whatever setText put there, while state 3 keeps the current
        // text. State 0 sets no image, so it shows the last image resource.
        switch (state) {
            case 0:
                stateImage.setVisibility(VISIBLE);
                stateText.setVisibility(VISIBLE);
                stateText.setText("网络错误");
                break;
            case 1:
                stateImage.setVisibility(VISIBLE);
                // 0 means no custom icon was given, so the bundled no-data drawable is used.
                if (stateIconRes == 0) {
                    stateImage.setImageResource(R.drawable.hlbase_no_data);
                } else {
                    stateImage.setImageResource(stateIconRes);
                }

                if (textVisible) {
                    stateText.setVisibility(VISIBLE);
                } else {
                    stateText.setVisibility(GONE);
                }
                if (TextUtils.isEmpty(emptyText)) {
                    stateText.setText("没有数据");
                } else {
                    stateText.setText(emptyText);
                }
                break;
            case 2:
                stateText.setVisibility(VISIBLE);
                stateImage.setVisibility(GONE);
                stateText.setText("定位中");

                break;
            case 3:
                stateText.setVisibility(VISIBLE);
                stateImage.setVisibility(GONE);

                break;
            // Any other value, including -1, hides both the icon and the text.
            default:
                stateText.setVisibility(GONE);
                stateImage.setVisibility(GONE);
                break;
        }
    }

    /**
     * Has no visible effect until the next setState(1).
     */
    public void setStateIcon(int iconRes) {
        stateIconRes = iconRes;
    }


    public void setText(String emptyText) {
        this.emptyText = emptyText;
        if (stateText != null) {
            stateText.setText(emptyText);
        }
    }

    /**
     * Read only by setState(1), so call it before that.
     */
    public void setTextVis(boolean visiable) {
        this.textVisible = visiable;
    }
}
