/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout, keeping its child views in
 * public fields, then applying TitleBar XML attributes through the same setters callers use later.
 * The constructor sets images first and visibility flags after, so a later flag overrides what an
 * earlier image setter did to visibility. The title and right-text setters return this for
 * chaining, while the visibility setters return nothing. The back icon gets a ToolbarBackListener
 * holding this view, and activity is filled only when the context is an Activity; otherwise it
 * stays null.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotor.hlbaselibrary.R;

import widget.listener.ToolbarBackListener;

public class HLCommonToolbar extends FrameLayout {

    public ImageView backImage;
    public TextView titleView;
    public TextView rightTextView;
    public Context context;
    public ImageView rightImage;
    public RelativeLayout toolbarRoot;
    public Activity activity;
    public ImageView leftRightTextImage;
    /*中间view*/
    public View centerView;
    public ImageView leftImage;
    public FrameLayout centreViewContainer;

    /**
     * Delegates with null attributes, so every attribute default read in the three-argument
     * constructor applies.
     */
    public HLCommonToolbar(@NonNull Context context) {
        this(context, null);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public HLCommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public HLCommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // Inflation attaches the layout to this view, so every lookup below has to come after it;
        // each field is searched inside the layout's root.
        LayoutInflater.from(context).inflate(R.layout.hlbase_widget_title_bar, this);
        toolbarRoot = findViewById(R.id.rvTitleBarRoot);
        titleView = toolbarRoot.findViewById(R.id.tvCenterText);
        backImage = toolbarRoot.findViewById(R.id.ivBack);
        rightTextView = toolbarRoot.findViewById(R.id.tvRight);
        rightImage = toolbarRoot.findViewById(R.id.moreImage);
        leftRightTextImage = toolbarRoot.findViewById(R.id.ivLeftRightText);
        leftImage = toolbarRoot.findViewById(R.id.ivLeftImage);
        centreViewContainer = toolbarRoot.findViewById(R.id.flCentreViewContainer);

        // With null attrs every read below returns its default: colorPrimary background, white
        // text, back icon shown, and right text, right icon and left image hidden. recycle has to
        // follow the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        Drawable backImg = typedArray.getDrawable(R.styleable.TitleBar_backImg);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.TitleBar_rightIcon);
        Drawable rightTextLeftIcon = typedArray.getDrawable(R.styleable.TitleBar_rightTextLeftIcon);
        Drawable leftImage = typedArray.getDrawable(R.styleable.TitleBar_leftImg);
        String title = typedArray.getString(R.styleable.TitleBar_title);
        String rightText = typedArray.getString(R.styleable.TitleBar_rightText);

        int toolbarBackgroundColor = typedArray.getColor(R.styleable.TitleBar_backGroundColor, ContextCompat.getColor(this.context, R.color.colorPrimary));
        int textColor = typedArray.getColor(R.styleable.TitleBar_textColor, ContextCompat.getColor(this.context, R.color.white));

        boolean backVisible = typedArray.getBoolean(R.styleable.TitleBar_backVisible, true);
        boolean rightTextVisible = typedArray.getBoolean(R.styleable.TitleBar_rightTextVisible, false);
        boolean rightIconVisible = typedArray.getBoolean(R.styleable.TitleBar_rightIconVisible, false);
        boolean leftImageVisible = typedArray.getBoolean(R.styleable.TitleBar_leftImgVisible, false);
        typedArray.recycle();

        // Order matters here: setLeftImage hides the back icon, but setBackVisible(true), the
        // default, shows it again, and setLeftImgVisible(false), also the default, hides the left
        // image. So a leftImg attribute shows only with leftImgVisible true, and replaces the back
        // icon only with backVisible false.
        setBackImage(backImg);
        setLeftImage(leftImage);
        setRightImage(rightIcon);
        setTitle(title);
        setBackVisible(backVisible);
        setLeftImgVisible(leftImageVisible);
        setRightTextVisible(rightTextVisible);
        setRightIconVisible(rightIconVisible);
        // An empty or missing rightText keeps whatever text the layout defines.
        setRightText(rightText);

        backImage.setOnClickListener(new ToolbarBackListener(this));
        toolbarRoot.setBackgroundColor(toolbarBackgroundColor);

        titleView.setTextColor(textColor);
        rightTextView.setTextColor(textColor);

        // This icon is only ever made visible here; without the attribute its visibility stays as
        // the layout sets it.
        if (rightTextLeftIcon != null) {
            leftRightTextImage.setVisibility(VISIBLE);
            leftRightTextImage.setImageDrawable(rightTextLeftIcon);
        }
    }

    /**
     * Falls back to the library's white back icon when no backImg attribute is given.
     */
    private void setBackImage(Drawable drawable) {
        if (drawable != null) {
            backImage.setImageDrawable(drawable);
        } else {
            backImage.setImageResource(R.drawable.hlbase_icon_back_white);
        }
    }

    /**
     * Falls back to a built-in drawable when no rightIcon attribute is given, so the right icon
     * always has an image even while hidden.
     */
    private void setRightImage(Drawable drawable) {
        if (drawable != null) {
            rightImage.setImageDrawable(drawable);
        } else {
            rightImage.setImageResource(R.drawable.hlbase_icon_contact_customer_service);
        }
    }

    /**
     * Null or empty text is ignored rather than clearing the view, so this method cannot blank the
     * label.
     */
    public HLCommonToolbar setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        return this;
    }

    public HLCommonToolbar setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public View getCenterView() {
        return centerView;
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTvRightText() {
        return rightTextView;
    }

    /**
     * Hiding uses INVISIBLE, keeping the icon's space so the title does not shift. A back icon
     * left GONE by setLeftImage stays GONE on false, since only a VISIBLE icon is changed.
     */
    public void setBackVisible(boolean backVisible) {
        if (backVisible) {
            if (backImage.getVisibility() != VISIBLE)
                backImage.setVisibility(VISIBLE);
        } else {
            if (backImage.getVisibility() == VISIBLE)
                backImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null view is ignored. The title becomes INVISIBLE, not GONE, and each call adds another
     * child to the container while the field keeps only the latest, so two calls leave two views
     * stacked.
     */
    public void setCenterView(View centerView) {
        if (centerView != null) {
            titleView.setVisibility(INVISIBLE);
            this.centerView = centerView;
            centreViewContainer.addView(centerView);
        }
    }

    /**
     * Null leaves both icons as they are; otherwise the left image takes the back icon's place.
     */
    public void setLeftImage(Drawable drawable) {
        if (drawable != null) {
            backImage.setVisibility(GONE);
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(drawable);
        }
    }

    public void setLeftImgVisible(boolean leftImgVisible) {
        if (leftImgVisible) {
            leftImage.setVisibility(VISIBLE);
        } else {
            leftImage.setVisibility(GONE);
        }
    }

    public void setRightIconVisible(boolean rightIconVisible) {
        if (rightIconVisible) {
            if (rightImage.getVisibility() != VISIBLE)
                rightImage.setVisibility(VISIBLE);
        } else {
            if (rightImage.getVisibility() == VISIBLE)
                rightImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * Unlike the icon setters, hiding uses GONE, so the right text gives up its space.
     */
    public void setRightTextVisible(boolean rightTextVisible) {
        if (rightTextVisible) {
            if (rightTextView.getVisibility() != VISIBLE)
                rightTextView.setVisibility(VISIBLE);
        } else {
            if (rightTextView.getVisibility() != GONE)
                rightTextView.setVisibility(GONE);
        }
    }
}
