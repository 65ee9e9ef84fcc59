package com.dorrotor.jpptbaselibrary.message;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.transport.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息中心: one row per message category (dictionary MtStationMsgSubType, handed over by the home
 * header). A row opens JpptSubMessageListActivity for that category. Each time the screen shows, the
 * categories holding unread or unhandled messages get their red dot (hasUnreadMessages).
 */
public class JpptBaseMessageActivity extends JpptBaseActivity {

    public MessagesAdapter adapter;
    public List<DictionaryResult.Dictionary> dictItems;

    public static void start(Context context, List<DictionaryResult.Dictionary> dictItems) {
        Intent intent = new Intent(context, JpptBaseMessageActivity.class);
        intent.putExtra("data", new ArrayList<>(dictItems));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_list_activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        HLCommonToolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("消息中心");
        }
        dictItems = (List<DictionaryResult.Dictionary>) getIntent().getSerializableExtra("data");
        if (dictItems == null) {
            dictItems = new ArrayList<>();
        }
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setEnabled(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessagesAdapter(dictItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                JpptSubMessageListActivity.launch(mActivity, dictItems.get(position)));
    }

    /** The categories' ids as hasUnreadMessages takes them. */
    public static Map<String, Object> unreadParams(List<DictionaryResult.Dictionary> dictItems) {
        List<String> ids = new ArrayList<>();
        for (DictionaryResult.Dictionary item : dictItems) {
            ids.add(item.getId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("msgSubType", ids);
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        rxDisposable.add(ApiClient.getApi().hasUnreadMessages(unreadParams(dictItems))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.codeSuccess() && response.getData() != null) {
                        for (DictionaryResult.Dictionary item : dictItems) {
                            item.setRedRot(Boolean.TRUE.equals(response.getData().get(item.getId())));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, NetworkErrorHandler::handleThrowable));
    }
}
