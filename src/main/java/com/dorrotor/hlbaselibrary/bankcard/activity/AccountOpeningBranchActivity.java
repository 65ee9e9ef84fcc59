/*
 * Lets the user pick the branch of a bank chosen earlier. start() passes the bank in the "data"
 * extra, initView reads it back, builds a single-choice list and loads every branch. The search
 * button reloads the list with the typed keyword. Submit finds the chosen row, posts it on
 * EventBus and closes the screen.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.adapter.BankAdapter;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.BankRequest;
import com.dorrotor.hlbaselibrary.model.result.BankResult;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：
 * 选择开户支行／分理处界面。列出所选开户银行的支行（可按名称搜索），页面回传是发eventBus回传（事件5，数据为所选支行）
 */
public class AccountOpeningBranchActivity extends HLBaseActivity {
    /**
     * 已选的开户银行
     */
    public DictionaryResult.Dictionary bankType;
    /**
     * Empty list given to the adapter at first; results arrive through setNewData, so rows are
     * read back through adapter.getData().
     */
    public List<BankResult.Branch> items;
    public BankAdapter adapter;
    public EditText etSearch;
    public RecyclerView recyclerView;

    public static void start(Context context, DictionaryResult.Dictionary bankType) {
        Intent intent = new Intent(context, AccountOpeningBranchActivity.class);
        // Sent as a Serializable extra and read back with getSerializableExtra in initView.
        intent.putExtra("data", bankType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Same screen shape as choosing the bank: back, search field, search button, list, submit.
        return R.layout.hlbase_activity_choose_bank_card;
    }

    @Override
    public void initView() {
        // Must be set before loadBranches, which sends its id with every query.
        bankType = (DictionaryResult.Dictionary) getIntent().getSerializableExtra("data");
        etSearch = findViewById(R.id.etSearch);
        etSearch.setHint("搜索支行");
        recyclerView = findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        adapter = new BankAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Single choice: only the tapped row stays chosen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is needed because the lambda parameter named adapter hides the field.
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                this.adapter.getData().get(i).setClick(position == i);
            }
            this.adapter.notifyDataSetChanged();
        });
        findViewById(R.id.ivBack).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tvRight).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tvSubmit).setOnClickListener(this::onViewClicked);
        // An empty keyword lists all branches of the bank.
        loadBranches("");
    }

    /**
     * Queries the branches of the chosen bank whose name contains the keyword (all of them for an
     * empty keyword).
     */
    public void loadBranches(String keyword) {
        BankRequest request = new BankRequest();
        request.setBankType(bankType.getId());
        request.setKeyword(keyword);
        ProgressDialogManager.startProgressBar(mContext);
        // The query runs on the IO scheduler and the result comes back on the main thread, where
        // the adapter can be updated.
        rxDisposable.add(ApiServiceHolder.getApi().queryBankBranches(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ProgressDialogManager.stopProgressBar();
                    // A failed response or one with no data keeps the current list and shows the
                    // server's message.
                    if (response.codeSuccess() && response.getData() != null) {
                        adapter.setNewData(response.getData().getList());
                    } else {
                        showToast(response.getErrorMessage());
                    }
                }, this::handleRequestError));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvRight) {
            // The keyword is trimmed, so a search of only spaces lists every branch again.
            loadBranches(etSearch.getText().toString().trim());
        } else if (id == R.id.tvSubmit) {
            BankResult.Branch selected = null;
            // The single-choice click handler keeps at most one row chosen, so the first one found
            // is the choice.
            for (BankResult.Branch branch : adapter.getData()) {
                if (branch.isClick()) {
                    selected = branch;
                    break;
                }
            }
            if (selected == null) {
                showToast("请选择开户支行／分理处");
                return;
            }
            // The chosen branch rides in the event as its data, and the screen closes right after
            // posting.
            EventBus.getDefault().post(new MessageEvent(5, selected));
            finish();
        }
    }
}
