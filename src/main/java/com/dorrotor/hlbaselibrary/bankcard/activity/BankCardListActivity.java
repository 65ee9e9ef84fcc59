/*
 * Shows a paged list of either bank cards (type 0) or bank accounts (type 1), chosen by the int
 * extra that launch passes. The base list activity drives paging through createAdapter and
 * createRequest. This class adds expand/collapse and image preview for each row. While the
 * activity is alive it listens for MessageEvent 7 to reload and 6 to change the default, and it
 * never lets the user clear the default.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.network.ApiServiceHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.BankCardAdapter;
import com.dorrotor.hlbaselibrary.model.DefaultChoose;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.BankCardListResult;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.preview.PreviewActivity;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 银行卡
 */
public class BankCardListActivity extends HlBaseListActivity<BankCardListResult.BankCardBean> {
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    @BindView(R2.id.tvSubmit)
    public TextView tvSubmit;
    public int type; //0 是银行卡列表 ，1 是银行账户列表


    @Override
    public BaseQuickAdapter<BankCardListResult.BankCardBean, BaseViewHolder> createAdapter() {
        // The adapter receives type, so it must be built after initView has read the extra.
        return new BankCardAdapter(new ArrayList<>(), type);
    }

    @Override
    public Flowable<CommonResponse<CommonList<BankCardListResult.BankCardBean>>> createRequest() {
        // Requests page nextPage with 20 items per page. The same search is used for both types.
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("page", nextPage);
        requestData.put("pageSize", 20);
        return ApiServiceHolder.getApi().searchBankCards(requestData);
    }


    //启动银行卡管理界面
    public static void launch(Context context, int type) {
        // Any type other than 0 shows the account titles, because initView tests only for 0.
        Intent intent = new Intent(context, BankCardListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_bank_card;
    }

    @Override
    public void initView() {
        // type is read before super.initView() runs. A missing extra falls back to 0, bank cards.
        type = getIntent().getIntExtra("type", 0);
        toolbar.setTitle(type == 0 ? "银行卡" : "银行账户");
        tvSubmit.setText(type == 0?"新增银行卡":"新增银行账户");
        super.initView();
        // For row child clicks, ivMore flips that row's expand flag and redraws only that row.
        // ivFold previews the row's image when it has a URL: the account image for type 0, the
        // certificate image otherwise.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivMore) {
                    BankCardAdapter bankCardAdapter = (BankCardAdapter) BankCardListActivity.this.adapter;
                    boolean hasExpand = !bankCardAdapter.getData().get(position).isExpand();
                    bankCardAdapter.getData().get(position).setExpand(hasExpand);
                    bankCardAdapter.notifyItemChanged(position);
                }else if (view.getId() == R.id.ivFold){
                   if (type == 0) {//银行卡
                       if (!TextUtils.isEmpty(BankCardListActivity.this.adapter.getData().get(position).getAcctImgUrl())) {
                           PreviewActivity.jump(mActivity, new FileResult(BankCardListActivity.this.adapter.getData().get(position).getAcctImgId(), BankCardListActivity.this.adapter.getData().get(position).getAcctImgUrl()),true);
                       }
                   }else {
                       if (!TextUtils.isEmpty(BankCardListActivity.this.adapter.getData().get(position).getCertImgUrl())) {
                           PreviewActivity.jump(mActivity, new FileResult(BankCardListActivity.this.adapter.getData().get(position).getCertImgId(), BankCardListActivity.this.adapter.getData().get(position).getCertImgUrl()),true);
                       }
                   }
                }
            }
        });
    }

    public static BaseQuickAdapter getBankCardAdapter(BankCardListActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events arrive only
        // while the activity exists. Handlers run on the main thread.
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
            case 7://刷新列表
                loadData(true);
                break;

            case 6://设置默认
                // obj must be a DefaultChoose whose pos indexes the adapter's current data.
                DefaultChoose defaultChoose = (DefaultChoose) messageEvent.obj;
                // Checking a row asks the server to make that row the default. On success the list
                // reloads, so every row's flag follows the server. The server message is toasted
                // either way.
                if (defaultChoose.isChecked()) {
                    int pos = defaultChoose.getPos();
                    rxDisposable.add(ApiServiceHolder.getApi().resetDefaultBankAcct((adapter.getData().get(pos).getId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bankCard -> {
                                ProgressDialogManager.stopProgressBar();
                                if (bankCard.codeSuccess()) {
                                    loadData(true);
                                }
                                showToast(bankCard.getErrorMessage());
                            }, this::handleRequestError));
                } else {//必须有一个默认的修改为默认
                    ((BankCardAdapter) adapter).getData().get(defaultChoose.getPos()).setDefaultFlag(1);
                    ((BankCardAdapter) adapter).notifyItemChanged(defaultChoose.getPos());
                    showToast("必须设有一个默认的");
                }
                break;
        }
    }
}
