/*
 * Paged list screen. setupViews builds the adapter from createAdapter, attaches it and an empty
 * view to the RecyclerView, and wires pull-to-refresh and optional load-more to loadData. loadData
 * subscribes to the subclass's createRequest on the IO scheduler and delivers the result on the
 * main thread to onDataLoaded or onDataError. It adds each subscription to disposables.
 * onDataLoaded replaces or appends rows, advances currentPage from the paginator, reports counts
 * to an optional DataCallback, and ends or completes load-more.
 */
package com.dorrotor.hlbaselibrary.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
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
import com.dorrotor.hlbaselibrary.util.NetworkErrorHandler;
import com.dorrotor.hlbaselibrary.widget.EmptyView;
import com.dorrotor.jppt.ship.user.ui.activity.ShipManagerActivity;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public abstract class HlBaseListFragment<T> extends HLBaseFragment {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Page the next request should fetch. loadData resets it to 1 on refresh, and onDataLoaded
     * replaces it with the paginator's next page after a successful response that carries a
     * paginator.
     */
    public int currentPage;

    /**
     * Set this before setupViews runs, because the load-more listener is attached only there.
     */
    public boolean loadMoreEnabled = true;

    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public EmptyView emptyView;

    public DataCallback callback;
    /**
     * Tab index passed to callback; while it is -1, updateTabTitle is skipped.
     */
    public int position = -1;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_list_fragment;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        adapter = createAdapter();
        // A null adapter leaves the fragment with no list wiring and no initial load.
        if (adapter == null) return;

        emptyView = new EmptyView(context);
        adapter.setEmptyView(emptyView);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turns off the change animation for rows updated in place, such as after
        // notifyDataSetChanged.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        refreshLayout.setOnRefreshListener(() -> loadData(true));

        if (loadMoreEnabled) {
            adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
        }

        if (isAutoLoad()) {
            loadData(true);
        }
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract Flowable<CommonResponse<CommonList<T>>> createRequest();

    public void onAfterLoad() {
    }

    public void onDataLoaded(boolean isRefresh, CommonResponse<CommonList<T>> result) {
        refreshLayout.setRefreshing(false);
        if (!result.codeSuccess()) {
            ToastUtils.showShort(result.getErrorMessage());
            if (!isRefresh && loadMoreEnabled) {
                adapter.loadMoreComplete();
            }
        } else if (result.getData() != null) {
            // currentPage advances only when the response carries a paginator.
            if (result.getData().getPaginator() != null) {
                currentPage = result.getData().getPaginator().getNextPage();
            }

            // A refresh clears the old rows before adding, so the list then holds only the newly
            // loaded page.
            if (isRefresh) {
                adapter.getData().clear();
            }
            adapter.addData(result.getData().getList());
            adapter.notifyDataSetChanged();
            onAfterLoad();
            if (callback != null && position != -1) {
                // With paging on, the tab count uses the server total: 20 rows held of totalCount
                // 57 reports 57. Otherwise it reports the number of rows currently held.
                if (loadMoreEnabled && result.getData().getPaginator() != null) {
                    callback.updateTabTitle(position
                            , adapter.getData()
                            , result.getData().getPaginator().getTotalCount());
                } else {
                    callback.updateTabTitle(position
                            , adapter.getData()
                            , adapter.getData().size());
                }

            }
            if (loadMoreEnabled) {
                // A page shorter than 20 rows is taken as the last one. For example, 13 items
                // calls loadMoreEnd, which stops further load-more. Exactly 20 items calls
                // loadMoreComplete, so reaching the bottom loads again.
                if (result.getData().getList().size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (!isRefresh && loadMoreEnabled) {
                adapter.loadMoreComplete();
            }
        }
        // When no rows are held, onDataLoaded sets the empty view to state 1 and onDataError sets
        // it to state 0.
        if (ListUtil.isEmpty(adapter.getData())) {
            if (!TextUtils.isEmpty(null)) {
                emptyView.setText(null);
            }
            emptyView.setState(1);
        }
    }

    public void onDataError(boolean isRefresh, Throwable e) {
        NetworkErrorHandler.handleThrowable(e);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // A failed load-more marks the adapter's load-more as failed rather than complete; a
        // failed refresh only stops the spinner.
        if (adapter != null && !isRefresh && loadMoreEnabled) {
            adapter.loadMoreFail();
        }

        if (ListUtil.isEmpty(adapter.getData())) {
            emptyView.setState(0);
        }
    }

    public boolean isAutoLoad() {
        return true;
    }

    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        }
        // Shows the spinner for refreshes started in code, such as the initial auto-load; a swipe
        // has already set it.
        if (!refreshLayout.isRefreshing() && isRefresh) {
            refreshLayout.setRefreshing(true);
        }
        // Adding the subscription to disposables lets HLBaseFragment.onDestroy dispose it, so
        // results arriving after destruction are not delivered.
        disposables.add(createRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDataLoaded(isRefresh, result),
                        throwable -> onDataError(isRefresh, throwable)));
    }

    public interface DataCallback<T> {
        void updateTabTitle(int position, List<T> dataList, int total);
    }
}
