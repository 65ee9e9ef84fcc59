/*
 * Shows a pair of text labels in one row. initView inflates a layout holding a left and a right
 * TextView into this LinearLayout and binds them to the two fields. The two-argument constructor,
 * which is the one used when inflating from XML, then fills both labels from the InfoTextView
 * attributes. setLeftText writes the left label and setText writes the right one.
 */
package com.dorrotor.jpptbaselibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;

public class JpptBaseDoubleTextView extends LinearLayout {
    @BindView(R2.id.leftText)
    public TextView leftText;
    @BindView(R2.id.rightText)
    public TextView rightText;

    public JpptBaseDoubleTextView(Context context) {
        // The attribute set is passed as null, so no XML styling applies to the layout itself.
        super(context, null);
        initView(context);
    }

    public JpptBaseDoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // This must come after initView, because leftText and rightText are null until binding has
        // run.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoTextView);
        leftText.setText(typedArray.getString(R.styleable.InfoTextView_leftText));
        rightText.setText(typedArray.getString(R.styleable.InfoTextView_rightText));
        // The TypedArray is returned to the system pool here, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    /**
     * Unlike the two-argument constructor, this one reads no InfoTextView attributes, so both
     * labels start with the layout's own text.
     */
    public JpptBaseDoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.jpptbase_view_double_textview, this);
        // This view is both the binding target and the view tree that is searched, so the ids must
        // exist in the layout just inflated.
        ButterKnife.bind(this, this);
    }

    public void setLeftText(String string) {
        leftText.setText(string);
    }

    /**
     * Despite its general name, this writes only the right-hand label.
     */
    public void setText(String string) {
        rightText.setText(string);
    }
}
