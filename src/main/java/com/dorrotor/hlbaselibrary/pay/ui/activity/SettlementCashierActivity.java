/*
 * Runs a cashier screen that pays for a list of orders. initView reads the order ids, cashier type
 * and fund type from the intent. It then starts two requests that run side by side: one opens the
 * cashier for those orders, and one lists the user's pay accounts. The replies go to consumer
 * objects that are given this activity. The user picks an account and taps submit, which starts a
 * member-initialization check. A MessageEvent with what 23 that carries the entered password then
 * sends the confirm-payment request. The activity is registered with EventBus from onCreate to
 * onDestroy, and the countdown helper follows onResume and onPause.
 */
package com.dorrotor.hlbaselibrary.pay.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import events.EventSender;
import app.network.ApiServiceHolder;
import app.dialog.EditTextDialog;
import pay.callback.CashierAccountErrorConsumer;
import pay.callback.CashierErrorConsumer;
import pay.callback.CashierInfoConsumer;
import pay.callback.CashierLoadErrorConsumer;
import pay.callback.CashierPayConsumer;
import pay.callback.CashierThrowableLogger;
import pay.callback.PayAccountListConsumer;
import pay.callback.PayPasswordCheckConsumer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.baselibrary.utils.CountDownHelper;
import com.dorrotor.baselibrary.utils.MD5Util;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.PayModeAdapter;
import com.dorrotor.hlbaselibrary.dialog.EnterPayPasswordDialog;
import com.dorrotor.hlbaselibrary.model.CashierResult;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.PayAcctResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.NumberTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class SettlementCashierActivity extends HLBaseActivity implements CountDownHelper.CountDownListener {
    /**
     * Filled from the orderIdList extra. It is sent as bizIdList, and its size is sent as
     * paymentNumber when paying.
     */
    public ArrayList<String> orderIds;
    /**
     * Defaults to 1 when the extra is absent. Types 2 and 3 also send fundType, and only type 3
     * shows the icon for editing the amount.
     */
    public int cashierType;
    public String fundType;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    public PayModeAdapter payModeAdapter;
    /**
     * Position of the chosen account in payAccounts. It starts at 0, so the first account is used
     * if the user never taps one, and it is used directly as an index when paying.
     */
    public int selectedIndex = 0;


    @BindView(R2.id.tvCountDown)
    public TextView tvCountDown;
    @BindView(R2.id.tvMoney)
    public TextView tvMoney;
    @BindView(R2.id.ivEdit)
    public ImageView ivEdit;
    @BindView(R2.id.tvPayNum)
    public TextView tvPayNum;

    /**
     * The adapter holds this same list instance, so entries must be changed in place and the
     * adapter notified, rather than the field being replaced.
     */
    public List<PayAcctResult> payAccounts;
    /**
     * Until this is set, submit returns early without sending anything.
     */
    public CashierResult cashierResult;
    public EnterPayPasswordDialog passwordDialog;
    public CountDownHelper countDownHelper;

    // Static accessors for the consumers that hold this activity
    public static Context getActivityContext(SettlementCashierActivity activity) {
        return activity.mContext;
    }

    public static void showMessageToast(SettlementCashierActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNoticeToast(SettlementCashierActivity activity, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void countFinished() {
        // Shows zeros once the countdown ends, whatever the last tick displayed.
        tvCountDown.setText("倒计时:00:00:00");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means onMessageReceived only gets events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBar() {
        // super.setStatusBar is not called, so this replaces the base setup entirely; titleBar
        // keeps the toolbar clear of the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_settlement_cashier;
    }

    @Override
    public void initView() {

        countDownHelper = new CountDownHelper(this);
        orderIds = getIntent().getStringArrayListExtra("orderIdList");
        cashierType = getIntent().getIntExtra("cashierType", 1);
        fundType = getIntent().getStringExtra("fundType");

        // Only cashier type 3 lets the user change the amount.
        ivEdit.setVisibility(cashierType == 3 ? View.VISIBLE : View.GONE);

        payAccounts = new ArrayList<>();
        payModeAdapter = new PayModeAdapter(payAccounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(payModeAdapter);

        // Marks only the tapped account as clicked, clears every other entry, and redraws the
        // whole list. For example, tapping position 2 of 3 leaves the flags false, false, true.
        payModeAdapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedIndex = position;
            for (int i = 0; i < payAccounts.size(); i++) {
                if (position == i) {
                    payAccounts.get(i).setClick(true);
                } else {
                    payAccounts.get(i).setClick(false);
                }
            }
            payModeAdapter.notifyDataSetChanged();
        });

        HashMap<String, Object> map = new HashMap<>();
        map.put("bizIdList", orderIds);
        map.put("cashierType", cashierType);
        // For type 1 the fundType key is left out of the map entirely instead of being sent as
        // null.
        if (cashierType == 2 || cashierType == 3) {
            map.put("fundType", fundType);
        }

        // Both requests run on the IO scheduler and are delivered on the main thread in whatever
        // order they finish, so neither reply can rely on the other having arrived.
        rxDisposable.add(ApiServiceHolder.getApi().wakeUpCashier(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CashierInfoConsumer(this),
                        new CashierLoadErrorConsumer(this)));

        rxDisposable.add(ApiServiceHolder.getApi().listPayAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayAccountListConsumer(this),
                        new CashierAccountErrorConsumer(this)));

    }

    //倒计时
    @Override
    public void onTicking(long h, long m, long s) {
        // Values are shown without zero padding. When both h and m are negative, they are shown as
        // 00, so (-1, -1, 5) gives 倒计时:00:00:5, while (3, 4, 5) gives 倒计时:3:4:5.
        if (h < 0 && m < 0) {
            tvCountDown.setText("倒计时:" + "00" + ":" + "00" + ":" + s);
        } else if (h < 0 && m > 0) {
            tvCountDown.setText("倒计时:" + "00" + ":" + m + ":" + s);
        } else {
            tvCountDown.setText("倒计时:" + h + ":" + m + ":" + s);
        }
    }


    public String payPassword;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only event code 23 is handled, and its obj must be the password String; other codes are
        // ignored.
        if (messageEvent.what == 23) {
            payPassword = (String) messageEvent.obj;
            HashMap params = EventSender.createParams(mContext);
            params.put("cashierType", cashierType);
            // payChannel and payerAccountId both come from the entry at selectedIndex, so they
            // always describe the same account.
            params.put("payChannel", payAccounts.get(selectedIndex).getChanType());
            params.put("payerAccountId", payAccounts.get(selectedIndex).getId());
            params.put("payerUserId", cashierResult.getPayerUserId());
            // The amount is read from the visible text, so a value entered through the ivEdit
            // dialog is the one that is paid.
            params.put("paymentAmt", String.valueOf(tvMoney.getText()));
            // Counts orders, not money; for example, three order ids send 3.
            params.put("paymentNumber", orderIds.size());
            params.put("platformUserId", cashierResult.getPlatformUserId());
            params.put("receiptIdList", cashierResult.getReceiptIdList());

            params.put("paymentPassword", MD5Util.EncodeByMD5(payPassword));


            rxDisposable.add(ApiServiceHolder.getApi().confirmUserPayment(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CashierPayConsumer(this),
                            new CashierErrorConsumer(this)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // countDownHelper is created in initView, and the null check covers a resume or pause that
        // happens before it exists.
        if (countDownHelper != null) {
            countDownHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownHelper != null) {
            countDownHelper.onPause();
        }
    }

    @OnClick({R2.id.tvSubmit,
            R2.id.ivEdit
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvSubmit) {
            // Submit does nothing until the cashier info has arrived and at least one pay account
            // is listed.
            if (cashierResult == null || ListUtil.isEmpty(payAccounts)) {
                return;
            }
            // Submit only starts the initialization check; the payment itself is sent from
            // onMessageReceived.
            rxDisposable.add(ApiServiceHolder.getApi().isMemberInitialized()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayPasswordCheckConsumer(this),
                            new CashierThrowableLogger(this)));

        } else if (id == R.id.ivEdit) {
            EditTextDialog dialog = new EditTextDialog(mContext);
            dialog.titleView.setText("修改金额");
            dialog.titleView.setVisibility(View.VISIBLE);
            // The labels are crossed: cancelView reads 确定 and confirms the amount, while sureView
            // reads 取消 and closes the dialog. The click handlers below follow the labels, not the
            // field names.
            dialog.cancelView.setText("确定");
            dialog.cancelView.setVisibility(View.VISIBLE);
            dialog.sureView.setText("取消");
            dialog.sureView.setVisibility(View.VISIBLE);
            dialog.editText.setText(String.valueOf(tvMoney.getText()));
            dialog.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The old watcher is removed before the new one is added, so only
            // NumberTextWatcher(10, 2) reacts to edits of the amount.
            NumberTextWatcher numberTextWatcher = new NumberTextWatcher(10, 2);
            dialog.editText.removeTextChangedListener(dialog.textWatcher);
            dialog.textWatcher = numberTextWatcher;
            dialog.editText.addTextChangedListener(numberTextWatcher);
            // Puts the cursor at the end of the prefilled amount.
            dialog.editText.setSelection(String.valueOf(tvMoney.getText()).length());

            dialog.sureView.setOnClickListener(dismissButton -> {
                KeyboardUtils.hideSoftInput(dismissButton);
                dialog.dismiss();
            });

            dialog.cancelView.setOnClickListener(confirmButton -> {
                // A blank or whitespace-only entry shows a toast and keeps the dialog open.
                // Otherwise the trimmed text replaces the shown amount.
                if (TextUtils.isEmpty(dialog.editText.getText().toString().trim())) {
                    ToastUtils.showShort("请输入金额");
                } else {
                    tvMoney.setText(dialog.editText.getText().toString().trim());
                    KeyboardUtils.hideSoftInput(confirmButton);
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }


}
