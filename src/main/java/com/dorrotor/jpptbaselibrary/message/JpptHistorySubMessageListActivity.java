package com.dorrotor.jpptbaselibrary.message;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.transport.api.ApiClient;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.model.MessageResult;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 历史消息: the messages of one category (already read or handled included) in the month picked
 * through tvDate (MessageDateSelectListener), the current month at first.
 */
public class JpptHistorySubMessageListActivity extends HlBaseListActivity<MessageResult> {
    @BindView(R2.id.tvDate)
    public TextView tvDate;
    @BindView(R2.id.ivBack)
    public ImageView ivBack;

    public TimePickerView timePickerView;
    public Date selectedDate = new Date();
    public DictionaryResult.Dictionary dictionary;

    public static void start(Context context, DictionaryResult.Dictionary dictionary) {
        Intent intent = new Intent(context, JpptHistorySubMessageListActivity.class);
        intent.putExtra("data", dictionary);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_history_message_list;
    }

    @Override
    public BaseQuickAdapter<MessageResult, BaseViewHolder> createAdapter() {
        return new SubMessageAdapter(new ArrayList<>());
    }

    @Override
    public void initView() {
        dictionary = (DictionaryResult.Dictionary) getIntent().getSerializableExtra("data");
        tvDate.setText(TimeUtils.date2String(selectedDate, "yyyy-MM"));
        ivBack.setOnClickListener(v -> finish());
        super.initView();
        adapter.setOnItemClickListener((adapter1, view, position) ->
                JpptMessageDetailActivity.start(mContext, adapter.getData().get(position)));
    }

    @Override
    public Flowable<CommonResponse<CommonList<MessageResult>>> createRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", nextPage);
        params.put("pageSize", 20);
        if (dictionary != null) {
            ArrayList<String> msgList = new ArrayList<>();
            msgList.add(dictionary.getId());
            if ("MT00".equals(dictionary.getId())) {
                msgList.add("11200");
                msgList.add("11201");
            }
            params.put("msgSubType", msgList);
        }
        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
            params.put("appClientType", "2");
        } else if ("com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())) {
            params.put("appClientType", "1");
        } else if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            params.put("appClientType", "3");
        }
        // The picked month, from its first millisecond up to the first millisecond of the next.
        Calendar month = Calendar.getInstance();
        month.setTime(selectedDate);
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        params.put("createdTimeStart", month.getTimeInMillis());
        month.add(Calendar.MONTH, 1);
        params.put("createdTimeEnd", month.getTimeInMillis());
        return ApiClient.getApi().queryStationMessageRecords(params);
    }
}
