package com.dorrotor.hlbaselibrary.debug.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;

/**
 * Shows the text passed in extra "text" (debug user info, network error log); with extra
 * "scrollToBottom" true it scrolls to the end.
 */
public class TextActivity extends HLBaseActivity {

    @BindView(R2.id.text)
    public TextView text;
    @BindView(R2.id.scrollView)
    public NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_text;
    }

    @Override
    public void initView() {
        text.setText(getIntent().getStringExtra("text"));
        if (getIntent().getBooleanExtra("scrollToBottom", false)) {
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }
}
