/*
 * Paged list of the user's receiving addresses, built on `HlBaseListActivity`, which uses
 * `createAdapter` and `createRequest` for the list and its paging. Tapping "新增" opens
 * `ReceivingAddressActivity` in create mode. In choose mode, tapping a row posts that address as a
 * `MessageEvent` with `what` 50 and closes the list; otherwise it opens the editor for that row.
 * The list reloads when the editor returns a result Intent.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.network.ApiServiceHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.ReceivingAddressAdapter;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.ReceivingAddressResult;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceivingAddressListActivity extends
        HlBaseListActivity<ReceivingAddressResult> {
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    /**
     * Read from the "choose" extra and defaults to false, which makes rows open the editor.
     */
    public boolean chooseMode;

    @Override
    public BaseQuickAdapter<ReceivingAddressResult, BaseViewHolder> createAdapter() {
        return new ReceivingAddressAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<ReceivingAddressResult>>>
    createRequest() {
        HashMap<String, Object> params = new HashMap<>();
        // `nextPage` comes from the base list class. The page size is fixed at 20.
        params.put("page", nextPage);
        params.put("pageSize", 20);
        return ApiServiceHolder.getApi().searchReceivingAddresses(params);
    }

    @Override
    public void initView() {
        super.initView();

        // `titleBar` belongs to the base class and is only used when it exists in this layout.
        if (titleBar != null) {
            titleBar.setTitle("收票地址");
        }

        toolbar.setRightTextVisible(true);
        toolbar.setRightText("新增");
        chooseMode = getIntent().getBooleanExtra("choose", false);
        toolbar.rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the editor with null makes it create a new address.
                ReceivingAddressActivity.start(mActivity, null);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener
                () {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int
                    position) {
                // The selected record goes to EventBus subscribers as `obj` with `what` 50. The
                // activity then finishes without opening the editor.
                if (chooseMode) {
                    EventBus.getDefault().post(new MessageEvent(50, ReceivingAddressListActivity.this.adapter.getData()
                            .get(position)));
                    finish();
                    return;
                }
                ReceivingAddressActivity.start(mActivity,
                        ReceivingAddressListActivity.this.adapter.getItem(position));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor sets a result Intent only after a successful save or delete. Leaving the
        // editor otherwise gives null data, so the list reloads only when something changed.
        if (data != null) {
            loadData(true);
        }
    }
}
