/*
 * Handles a date picked in the picker: it stores the date on the history activity, shows it in the
 * date label as year and month, then calls loadData(true).
 */
package app.message.listener;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.dorrotor.jpptbaselibrary.message.JpptHistorySubMessageListActivity;

import java.util.Date;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 选择月份后重新加载消息列表
 */
public class MessageDateSelectListener implements OnTimeSelectListener {

    public final JpptHistorySubMessageListActivity activity;

    public MessageDateSelectListener(JpptHistorySubMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.selectedDate = date;
        // The yyyy-MM pattern drops the day from the label, while selectedDate keeps the full
        // Date.
        activity.tvDate.setText(TimeUtils.date2String(date, "yyyy-MM"));
        activity.loadData(true);
    }
}
