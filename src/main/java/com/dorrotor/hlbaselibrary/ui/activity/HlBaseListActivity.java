/*
 * Base screen for a paged list. Subclasses supply the adapter and a request; the base wires
 * pull-to-refresh and load-more to loadData, which runs the request on an IO thread and passes
 * results to handleResponse on the main thread. nextPage is shared state: a refresh resets it to 1
 * before the request is built, and each successful response sets it from the server's paginator
 * for the next load-more. Network failures stop the refresh spinner and, for load-more, mark that
 * load as failed.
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
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.widget.EmptyView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 该类为基本的列表展示类
 */
public abstract class HlBaseListActivity<T> extends HLBaseActivity {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SwipeRefreshLayout refreshLayout;
    public HLCommonToolbar titleBar;

    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The page to request next: 1 after a refresh, otherwise taken from the last response's
     * paginator.
     */
    public int nextPage;
    /**
     * Told after each successful load (onDataLoaded).
     */
    public OnDataLoadedListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_list_activity;
    }

    public void setToolbarTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public EmptyView emptyView;

    @Override
    public void initView() {
        // Looked up by id rather than bound, so it is null when the layout has no toolbar;
        // setToolbarTitle checks for that.
        titleBar = findViewById(R.id.toolbar);

        // A subclass may return null from createAdapter; then no list, empty view or loading is
        // set up at all.
        adapter = createAdapter();
        if (adapter == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        emptyView = new EmptyView(mContext);
        adapter.setEmptyView(emptyView);
        // Pull-to-refresh reloads from page 1, and scrolling to the end of the list loads
        // nextPage.
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
        if (shouldLoadOnInit()) {
            loadData(true);
        }
    }

    public boolean shouldLoadOnInit() {
        return true;
    }

    /**
     * nextPage is reset before createRequest is called, so a subclass that builds its query from
     * nextPage asks for page 1 on a refresh.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            nextPage = 1;
        }
        // 避免重复性刷新还可以刷新
        if (!refreshLayout.isRefreshing()) {
            if (refresh) {
                refreshLayout.setRefreshing(true);
            }
        }
        // The request runs on the IO scheduler and its result is handled on the main thread,
        // because handleResponse changes views.
        rxDisposable.add(createRequest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(response -> handleResponse(refresh, response)
                , throwable -> {
                    handleNetworkError(throwable);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Only a load-more failure is reported to the adapter; a failed refresh just
                    // ends the spinner and keeps the current items.
                    if (adapter != null && !refresh) {
                        adapter.loadMoreFail();
                    }
                }));
    }

    public void handleResponse(boolean refresh, CommonResponse<CommonList<T>> response) {
        refreshLayout.setRefreshing(false);
        if (response.codeSuccess()) {
            response.getData().getObj();
            if (refresh) {
                // A refresh replaces the list, while a load-more appends to it.
                adapter.getData().clear();
            }
            nextPage = response.getData().getPaginator().getNextPage();
            adapter.addData(response.getData().getList());
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onDataLoaded();
            }
            // A page shorter than 20 items counts as the last one. For example, 15 items ends
            // load-more, while exactly 20 lets the next scroll request nextPage.
            if (response.getData().getList().size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Checked after adding, so the empty state appears only when the whole list has no
            // items, not merely this page.
            if (ListUtil.isEmpty(adapter.getData())) {
                if (!TextUtils.isEmpty(null)) {
                    emptyView.setText(null);
                }
                // show the empty state
                emptyView.setState(1);
            }
        } else {
            ToastUtils.showShort(response.getErrorMessage());
            // After a server error during load-more, the adapter is told loading finished so the
            // load can be tried again. The refresh spinner was already stopped above.
            if (!refresh) {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 数据加载完成后的回调
     */
    public interface OnDataLoadedListener {
        void onDataLoaded();
    }


    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract Flowable<CommonResponse<CommonList<T>>> createRequest();

}
