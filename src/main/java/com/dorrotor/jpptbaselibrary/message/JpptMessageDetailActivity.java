/*
 * Shows a single message's time, title and content. start passes a MessageResult as the
 * serializable "data" extra, and initView reads it back under the same key. It then fills the
 * three text views that the view binding class assigns.
 */
package com.dorrotor.jpptbaselibrary.message;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.model.MessageResult;

/**
 *  message detail
 */
public class JpptMessageDetailActivity extends JpptBaseActivity {
    public MessageResult message;

    public static void start(Context context, MessageResult msg) {
        Intent intent = new Intent(context, JpptMessageDetailActivity.class);
        // The key "data" must match the one initView reads, or the screen shows nothing.
        intent.putExtra("data", msg);
        context.startActivity(intent);
    }
    @BindView(2968)
    public TextView tvTime;
    @BindView(2971)
    public TextView tvTitle;
    @BindView(2893)
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_detail_message;
    }


    @Override
    public void initView() {
        // Without the extra, message is null and the text views keep their layout defaults.
        message = (MessageResult) getIntent().getSerializableExtra("data");
        if (message != null) {
            // createdTime is epoch milliseconds, formatted by TimeUtils with its default pattern.
            tvTime.setText(TimeUtils.millis2String(message.getCreatedTime()));
            tvTitle.setText(message.getMsgTitle());
            tvContent.setText(message.getMsgContent());
        }
    }
}
