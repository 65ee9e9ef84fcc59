/*
 * Screen for creating, editing or deleting one receiving address ("收票地址"), opened by a caller that
 * waits for its result under request code 17. `start` passes an existing record or null, and
 * `initView` uses that to choose between edit mode (fields filled, delete text shown) and create
 * mode. Tapping the region field opens `AddressActivity`, and the chosen region comes back as an
 * EventBus `MessageEvent` with `what` 1008, handled by `onMessageReceived`. The activity listens
 * only between `onCreate` and `onDestroy`. Submit validates the four fields through `checkInput`,
 * then sends a modify or add request. Both requests, like delete, end on success with `RESULT_OK`,
 * a `loadData` extra set to true and `finish()`.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import events.EventSender;
import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.request.ReceivingAddressRequest;
import com.dorrotor.hlbaselibrary.model.result.AddressBean;
import com.dorrotor.hlbaselibrary.model.result.ReceivingAddressResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

import app.session.UserSession;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Two fields hold the mode and the form state. `addressResult` null means create mode; otherwise
 * the screen edits that record. `address` carries the region codes that go into the request.
 */
public class ReceivingAddressActivity extends HLBaseActivity {
    @BindView(R2.id.cvContact)
    public CommonInputView cvContact;
    @BindView(R2.id.cvContactPhone)
    public CommonInputView cvContactPhone;
    @BindView(R2.id.cvAddress)
    public CommonInputView cvAddress;
    @BindView(R2.id.cvDetailAddress)
    public CommonInputView cvDetailAddress;
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;
    /**
     * Stays null until a record is loaded or a region is picked. While it is null, the request's
     * province, city and county are never set.
     */
    public Address address;
    /**
     * Decides three things: whether the delete text is shown, whether submit calls the modify API
     * or the add API, and which id is sent.
     */
    public ReceivingAddressResult addressResult;

    /**
     * A null `result` still goes into the "data" extra. `initView` then reads it back as null,
     * which starts create mode. The caller gets the outcome in `onActivityResult` with request
     * code 17.
     */
    public static void start(Activity activity, ReceivingAddressResult result) {
        Intent intent = new Intent(activity, ReceivingAddressActivity.class);
        intent.putExtra("data", result);
        activity.startActivityForResult(intent, 17);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_receiving_address;
    }

    @Override
    public void initView() {
        addressResult = (ReceivingAddressResult) getIntent().getSerializableExtra("data");

        // The phone field's input type is set from code rather than from the layout.
        cvContactPhone.setInputType(4);

        // Deleting only makes sense for a record that already exists, so the right-hand toolbar
        // text is visible only in edit mode.
        toolbar.setRightTextVisible(addressResult != null);

        if (addressResult != null) {
            cvContact.setText(addressResult.getName());
            cvContactPhone.setText(addressResult.getTel());
            // The three region names are joined with no separator; for example "A", "B" and "C"
            // display as "ABC".
            cvAddress.setText(addressResult.getProvince_() + addressResult.getCity_() + addressResult.getCounty_());
            cvDetailAddress.setText(addressResult.getAddress());
            // Rebuilds an `Address` from the stored codes and names. Resubmitting without picking
            // a new region therefore still sends the record's original province, city and county
            // codes.
            address = new Address(new AddressBean(addressResult.getProvince(), addressResult.getProvince_()),
                    new AddressBean(addressResult.getCity(), addressResult.getCity_()),
                    new AddressBean(addressResult.getCounty(), addressResult.getCounty_()));
        }

        toolbar.rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the edit-mode check inside the listener. `deleteAddress` reads
                // `addressResult.getId()` and depends on it being non-null.
                if (addressResult != null) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setMessage("确认删除收票地址？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteAddress(ReceivingAddressActivity.this);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Static, so all state is reached through the `activity` argument, which must be in edit mode.
     * Builds the common parameters with `EventSender.createParams` and adds the record id. The
     * request is kept in the activity's `rxDisposable`.
     */
    public static void deleteAddress(ReceivingAddressActivity activity) {
        HashMap<String, String> param = EventSender.createParams(activity.mContext);
        param.put("id", activity.addressResult.getId());

        activity.rxDisposable.add(ApiServiceHolder.getApi().deleteReceivingAddress(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ProgressDialogManager.stopProgressBar();
                    // The server's message is shown whether or not the code indicates success.
                    activity.showToast(response.getErrorMessage());
                    if (response.codeSuccess()) {
                        Intent data = new Intent();
                        // The list screen reloads whenever it gets a non-null result Intent. This
                        // extra is what makes a successful delete, add or modify refresh the list.
                        data.putExtra("loadData", true);
                        activity.setResult(RESULT_OK, data);
                        activity.finish();
                    }
                }, throwable -> {
                    ProgressDialogManager.stopProgressBar();
                    activity.showToast("网络请求失败");
                }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in `onDestroy`, so region events are received
        // only while this activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageEvent event) {
        // Only `what` 1008, the code passed to `AddressActivity.launchFull` below, is handled. Any
        // other `MessageEvent` is ignored. `obj` is cast to `Address` without a check.
        if (event.what == 1008) {
            address = (Address) event.obj;
            cvAddress.setText(address.getProvince().getName() + address.getCity().getName() + address.getCounty().getName());
        }
    }

    @OnClick({R2.id.tvSubmit, R2.id.cvAddress})
    public void onViewClicked(View view) {
        // One handler serves both bound views and dispatches on the clicked view's id.
        int id = view.getId();
        if (id == R.id.tvSubmit) {
            // `checkInput` returns null when every field is filled. `TextUtils.isEmpty` treats
            // null as empty, so a null result means the input is valid.
            if (TextUtils.isEmpty(checkInput())) {
                ReceivingAddressRequest request = new ReceivingAddressRequest();
                // Edit mode sends the existing id; create mode sends a null id.
                if (addressResult != null)
                    request.setId(addressResult.getId());
                else
                    request.setId(null);
                request.setName(cvContact.getInputValue());
                request.setTel(cvContactPhone.getInputValue());
                if (address != null) {
                    request.setProvince(address.getProvince().getCode());
                    request.setCity(address.getCity().getCode());
                    request.setCounty(address.getCounty().getCode());
                }
                request.setAddress(cvDetailAddress.getInputValue());
                // The owner is always the logged-in user from `UserSession`, never a value from
                // the form.
                request.setOwnerId(UserSession.getLoginInfo().getUserId());

                // The handlers of whichever request runs stop this progress bar.
                ProgressDialogManager.startProgressBar(mContext);

                // The same `addressResult` check as in `initView` picks the API. The two success
                // and error handlers are identical.
                if (addressResult != null)
                    rxDisposable.add(ApiServiceHolder.getApi().modReceivingAddress(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                ProgressDialogManager.stopProgressBar();
                                showToast(response.getErrorMessage());
                                if (response.codeSuccess()) {
                                    Intent data = new Intent();
                                    data.putExtra("loadData", true);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            }, throwable -> {
                                ProgressDialogManager.stopProgressBar();
                                showToast("网络请求失败");
                            }));
                else
                    rxDisposable.add(ApiServiceHolder.getApi().addReceivingAddress(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                ProgressDialogManager.stopProgressBar();
                                showToast(response.getErrorMessage());
                                if (response.codeSuccess()) {
                                    Intent data = new Intent();
                                    data.putExtra("loadData", true);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            }, throwable -> {
                                ProgressDialogManager.stopProgressBar();
                                showToast("网络请求失败");
                            }));
            } else {
                // `checkInput` runs a second time here to get the message for the first empty
                // field.
                showToast(checkInput());
            }
        } else if (id == R.id.cvAddress) {
            // Passes 1008 as the event code that `onMessageReceived` matches when the picker
            // reports a region.
            AddressActivity.launchFull(mContext, "选择地址", 1, false, null, 1008, false);
        }
    }

    /**
     * Checks the fields in a fixed order and returns the message for the first empty one, or null
     * when all four have content. For example, with the contact filled and the phone empty, only
     * the phone message "请输入联系人电话" is returned.
     */
    public final String checkInput() {
        if (cvContact.isEmpty()) {
            return "请输入联系人";
        }
        if (cvContactPhone.isEmpty()) {
            return "请输入联系人电话";
        }
        if (cvAddress.isEmpty()) {
            return "请选择省市区";
        }
        if (cvDetailAddress.isEmpty()) {
            return "请输入具体地址";
        }
        return null;
    }
}
