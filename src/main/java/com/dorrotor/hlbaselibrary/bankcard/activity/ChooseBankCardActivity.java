/*
 * Lets the user pick an opening bank from the "BankType" dictionary held by DictHelper, with a
 * text filter and single selection, and returns the pick over EventBus. start passes any earlier
 * choice as the "data" extra. initView loads the dictionary into the adapter and marks the entry
 * with the matching id as chosen; if the dictionary is missing, it shows a toast and closes. The
 * search button refilters from the full dictionary list each time. The submit button posts event
 * 21 with the chosen item and finishes.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.ChooseBankCardAdapter;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.DictHelper;
import com.dorrotor.hlbaselibrary.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：
 * 选择开户银行界面
 */
public class ChooseBankCardActivity extends HLBaseActivity {
    /**
     * 数据的源数据列表，做筛选用
     */
    public DictionaryResult dictionaryResult;
    /**
     * 适配器用列表
     */
    public List<DictionaryResult.Dictionary> items;
    /**
     * 搜索筛选用列表
     */
    public List<DictionaryResult.Dictionary> filteredItems;
    /**
     * 已选的开户银行
     */
    public DictionaryResult.Dictionary selectedItem;

    /**
     * Created over the empty items list. setNewData later replaces what it shows with the full or
     * the filtered list.
     */
    public ChooseBankCardAdapter adapter;
    @BindView(R2.id.etSearch)
    public EditText etSearch;
    @BindView(R2.id.ivBack)
    public ImageView ivBack;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * 跳转到选择开户银行界面，页面回传是发eventBus回传，id，text为开户银行的id，名字
     */
    public static void start(Context activity, DictionaryResult.Dictionary selectedItem) {
        Intent intent = new Intent(activity, ChooseBankCardActivity.class);
        intent.putExtra("data", selectedItem);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_choose_bank_card;
    }

    @Override
    public void initView() {
        // Null when start was given no earlier choice. In that case no row is pre-marked.
        selectedItem = (DictionaryResult.Dictionary) getIntent().getSerializableExtra("data");
        items = new ArrayList<>();
        filteredItems = new ArrayList<>();
        adapter = new ChooseBankCardAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        dictionaryResult = DictHelper.getInstance().get("BankType");
        if (dictionaryResult != null) {
            adapter.setNewData(dictionaryResult.getItems());
        } else {
            showToast("未获取到系统参数");
            // finish() does not leave initView. The loop below then runs over the adapter's
            // still-empty list and changes nothing.
            finish();
        }
        if (selectedItem != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Matches by id rather than by object, so a Dictionary passed in from another
                // screen still marks the right row.
                if (selectedItem.getId().equals(adapter.getData().get(i).getId())) {
                    adapter.getData().get(i).setChosen(true);
                }
            }
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection. Tapping row 2 of 5 sets row 2 chosen and rows 0, 1, 3
                // and 4 not chosen, then the whole list redraws.
                for (int i = 0; i < ChooseBankCardActivity.this.adapter.getData().size(); i++) {
                    ChooseBankCardActivity.this.adapter.getData().get(i).setChosen(position == i);
                }
                ChooseBankCardActivity.this.adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R2.id.ivBack, R2.id.tvRight, R2.id.tvSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvRight) {
            // A blank or all-space query restores the full dictionary list.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                adapter.setNewData(dictionaryResult.getItems());
            } else {
                // filteredItems is reused across searches and handed to the adapter, so it is
                // emptied before refilling.
                filteredItems.clear();
                // Always filters the full dictionary, not the current view, so a query can widen
                // as well as narrow. Matching is a case-sensitive substring test on the untrimmed
                // text, so surrounding spaces must match too.
                for (int i = 0; i < dictionaryResult.getItems().size(); i++) {
                    if (dictionaryResult.getItems().get(i).getText().contains(etSearch.getText().toString())) {
                        filteredItems.add(dictionaryResult.getItems().get(i));
                    }
                }
                adapter.setNewData(filteredItems);
            }


        } else if (id == R.id.tvSubmit) {
            // The first chosen row in the current, possibly filtered, data wins. If none is chosen
            // or visible, selectedItem keeps its earlier value, including the one passed in.
            if (!ListUtil.isEmpty(adapter.getData())) {
                for (DictionaryResult.Dictionary dictionary : adapter.getData()
                ) {
                    if (dictionary.isChosen()) {
                        selectedItem = dictionary;
                        break;
                    }

                }

            }
            // Null only when nothing was chosen here and nothing was passed in.
            if (selectedItem == null) {
                showToast("请选择开户银行");
                return;
            }
            // Event 21 carries the chosen Dictionary back to the caller, which reads its id and
            // text.
            EventBus.getDefault().post(new MessageEvent(21, selectedItem));
            finish();
        }
    }


}
