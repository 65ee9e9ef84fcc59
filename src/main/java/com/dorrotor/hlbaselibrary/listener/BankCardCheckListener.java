package com.dorrotor.hlbaselibrary.listener;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.adapter.BankCardAdapter;
import com.dorrotor.hlbaselibrary.model.DefaultChoose;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import org.greenrobot.eventbus.EventBus;

/**
 * "设为默认" checkbox of a 银行卡 row: posts event 6 with the row position and the new state.
 * Checking a row starts the loading dialog for the request the list screen then sends.
 */
public class BankCardCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BankCardAdapter adapter;
    public final BaseViewHolder helper;

    public BankCardCheckListener(BankCardAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int pos = helper.getAdapterPosition();
        if (pos < 0 || pos >= adapter.getData().size()) {
            return;
        }
        // The adapter sets the box from the row's flag while binding; only a change away from
        // the row's flag is the user's.
        if (isChecked == (adapter.getData().get(pos).getDefaultFlag() == 1)) {
            return;
        }
        if (isChecked) {
            ProgressDialogManager.startProgressBar(buttonView.getContext());
        }
        EventBus.getDefault().post(new MessageEvent(6, new DefaultChoose(pos, isChecked)));
    }
}
