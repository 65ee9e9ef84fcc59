/*
 * Base screen for a list loaded in a single request, with no paging. Subclasses give the adapter,
 * a request that returns the whole list and, optionally, an empty-state text. initView wires
 * pull-to-refresh to loadData, which runs the request on an IO thread and updates the adapter on
 * the main thread. Unlike the paged base, it has no load-more and no page counter.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.widget.EmptyView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/***
 *
 * @param <T> 数据源
 */
public abstract class HlBaseNoPaginationListActivity<T> extends HLBaseActivity {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SwipeRefreshLayout refreshLayout;

    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_list_activity;
    }

    public EmptyView emptyView;

    @Override
    public void initView() {
        // The adapter from createAdapter is used straight away, so it must be non-null.
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        emptyView = new EmptyView(mContext);
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        if (shouldLoadOnInit()) {
            loadData(true);
        }
    }

    public boolean shouldLoadOnInit() {
        return true;
    }

    public void loadData(boolean refresh) {
        // 避免重复性刷新还可以刷新
        if (!refreshLayout.isRefreshing()) {
            if (refresh) {
                refreshLayout.setRefreshing(true);
            }
        }
        // The request is subscribed on the IO scheduler and observed on the main thread, since the
        // result handler changes views.
        rxDisposable.add(createRequest().subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(response -> {
            refreshLayout.setRefreshing(false);
            if (response.codeSuccess()) {
                // A refresh replaces all items; a load without refresh appends the full response
                // to what is already shown.
                if (refresh) {
                    adapter.getData().clear();
                }
                adapter.addData(response.getData());
                adapter.notifyDataSetChanged();
                if (ListUtil.isEmpty(adapter.getData())) {
                    // getEmptyText returns null by default, so the empty view keeps its own text
                    // unless a subclass overrides it.
                    if (!TextUtils.isEmpty(getEmptyText())) {
                        emptyView.setText(getEmptyText());
                    }
                    // show the empty state
                    emptyView.setState(1);
                }
            } else {
                ToastUtils.showShort(response.getErrorMessage());
            }
        }, throwable -> {
            // On a network error the list is left unchanged and only the spinner is stopped.
            handleNetworkError(throwable);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }));
    }


    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract Flowable<CommonResponse<List<T>>> createRequest();

    public String getEmptyText() {
        return null;
    }
}
