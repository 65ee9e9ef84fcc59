/*
 * Shows a paged list of billing records. The user can expand a row or preview its evidence file,
 * and when the screen is opened with the "choose" extra, tapping a row sends that record back over
 * EventBus and closes the screen. The base list activity pulls pages through createRequest, which
 * asks the API for 20 records at nextPage, and fills the adapter built by createAdapter. Between
 * onCreate and onDestroy the screen listens on the default EventBus. Event 9 reloads the list.
 * Event 8 reports a toggled default flag: it either asks the server to make that record the
 * default, or puts the flag back on.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.BillingInfoAdapter;
import app.network.ApiServiceHolder;
import com.dorrotor.hlbaselibrary.model.DefaultChoose;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.BillingInfoListResult;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BillingInfoListActivity extends HlBaseListActivity<BillingInfoListResult.BillingInfoBean> {
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.tvSubmit)
    public TextView tvSubmit;
    /**
     * Read from the intent's "choose" extra and defaults to false. When it is false, row taps do
     * nothing.
     */
    public boolean chooseMode;

    @Override
    public BaseQuickAdapter<BillingInfoListResult.BillingInfoBean, BaseViewHolder> createAdapter() {
        return new BillingInfoAdapter(new ArrayList<BillingInfoListResult.BillingInfoBean>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<BillingInfoListResult.BillingInfoBean>>> createRequest() {
        Map<String, Object> params = new HashMap<>();
        // nextPage comes from the base list class, so each call asks for the page that class
        // expects next, 20 records at a time.
        params.put("page", nextPage);
        params.put("pageSize", 20);
        return ApiServiceHolder.getApi().searchBillingInfoList(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_bank_card;
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setTitle("开票信息");
        tvSubmit.setText("新增开票信息");
        // Read before the listeners are set, so the row-click handler below sees the final value.
        chooseMode = getIntent().getBooleanExtra("choose", false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivMore) {
                    BillingInfoAdapter billingAdapter = (BillingInfoAdapter) BillingInfoListActivity.this.adapter;
                    // Flips the expand state in the row's model and redraws only that row. For
                    // example, a collapsed row at position 3 becomes expanded, and
                    // notifyItemChanged(3) rebinds it.
                    boolean expand = !BillingInfoListActivity.this.adapter.getData().get(position).isExpand();
                    billingAdapter.getData().get(position).setExpand(expand);
                    billingAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.ivBankCard
                        && !TextUtils.isEmpty(BillingInfoListActivity.this.adapter.getData().get(position).getEvidenceFileUrl())) {
                    // Reached only when the record has an evidence URL. Its file id and URL are
                    // wrapped in a FileResult for the preview screen.
                    PreviewActivity.jump(mActivity, new FileResult(BillingInfoListActivity.this.adapter.getData().get(position).getEvidenceFileId()
                            , BillingInfoListActivity.this.adapter.getData().get(position).getEvidenceFileUrl()), true);
                }


            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (chooseMode){
                    // Event 51 carries the tapped record itself to whoever listens. The list then
                    // closes.
                    EventBus.getDefault().post(new MessageEvent(51,BillingInfoListActivity.this.adapter.getData().get(
                            position
                    )));
                    finish();
                }



            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the bus from holding on to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            case 9:
                // Event 9 asks the base class to load the list again.
                this.loadData(true);
                break;

            case 8:
                // Default flag of an item was toggled
                DefaultChoose defaultChoose = (DefaultChoose) messageEvent.obj;
                // A checked flag means this record should become the default. The server resets
                // the default drawee to its id, and on success the whole list reloads so every row
                // shows the server's flags.
                if (defaultChoose.isChecked()) {
                    int pos = defaultChoose.getPos();
                    // pos indexes the adapter's current data. The request is tracked in
                    // rxDisposable, and failures go to handleRequestError.
                    rxDisposable.add(ApiServiceHolder.getApi().resetDefaultDrawee(adapter.getData().get(pos).getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(e -> {
                                ProgressDialogManager.stopProgressBar();
                                if (e.codeSuccess()) {
                                    //刷新
                                    loadData(true);
                                }
                                // The server's message is shown whether or not the call succeeded.
                                showToast(e.getErrorMessage());
                            }, this::handleRequestError));
                } else {
                    // Unchecking is refused on the spot with no request: the flag goes back to 1,
                    // the row redraws, and a toast says a default is required.
                    BillingInfoAdapter adapter = (BillingInfoAdapter) this.adapter;
                    int pos = defaultChoose.getPos();
                    adapter.getData().get(pos).setDefaultFlag(1);
                    adapter.notifyItemChanged(pos);
                    showToast("必须设有一个默认的");
                }
                break;
            default:
                break;
        }
    }
}
