/*
 * Lists station messages for one dictionary category through the base paged list activity. The
 * user can bulk-mark messages read, open a detail screen, or approve and reject binding requests.
 * launch passes the Dictionary as "data", and initView reads it so createRequest can filter by its
 * id. A successful mark-read sets requestSuccess and reloads the list. onBackPressed returns that
 * flag to the caller. Approve and reject responses go to callback classes constructed with this
 * activity.
 */
package com.dorrotor.jpptbaselibrary.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.transport.api.ApiClient;
import app.message.listener.SubMessageFirstCallback;
import app.message.listener.SubMessageSecondCallback;
import app.message.listener.SubMessageThirdCallback;
import app.message.listener.SubMessageFourthCallback;

import events.EventSender;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.hlbaselibrary.util.ListUtil;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.MessageResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  子message
 */
public class JpptSubMessageListActivity extends HlBaseListActivity<MessageResult> {

    /**
     * This is null when the screen starts without the extra; then no subtype filter is sent and
     * the title is not set.
     */
    public DictionaryResult.Dictionary dictionary;

    public static void launch(Activity context, DictionaryResult.Dictionary dictionary) {
        Intent intent = new Intent(context, JpptSubMessageListActivity.class);
        intent.putExtra("data", dictionary);
        // Started with request code 1; the result is set in onBackPressed.
        context.startActivityForResult(intent, 1);
    }

    /**
     * 需调用相应接口刷新， 若有操作
     */
    public boolean requestSuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_message_list;
    }

    @Override
    public BaseQuickAdapter<MessageResult, BaseViewHolder> createAdapter() {
        return new SubMessageAdapter(new ArrayList<>());
    }

    @Override
    public Flowable<CommonResponse<CommonList<MessageResult>>> createRequest() {
        // Example: page 1 for category MT00 from the cargo package sends page=1, pageSize=20,
        // msgSubType=[MT00, 11200, 11201], appClientType="1", readStatus="1", processStatus="1".
        Map<String, Object> params = new HashMap<>();
        params.put("page", nextPage);
        params.put("pageSize", 20);
        if (dictionary != null) {
            ArrayList<String> msgList = new ArrayList<>();
            msgList.add(dictionary.getId());
            // MT00 also pulls subtypes 11200 and 11201, the two subtypes the item click handler
            // approves or rejects.
            if ("MT00".equals(dictionary.getId())){
                msgList.add("11200");
                msgList.add("11201");
            }
            params.put("msgSubType", msgList);
        }
        // appClientType depends on the host package: vehicle gives 2, cargo 1, ship 3. Any other
        // package sends no appClientType.
        if ("com.dorrotor.jppt.vehicle".equals(AppUtils.getAppPackageName())) {
            params.put("appClientType", "2");
        } else if ("com.dorrotor.jppt.cargo".equals(AppUtils.getAppPackageName())) {
            params.put("appClientType", "1");
        } else if ("com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName())) {
            params.put("appClientType", "3");
        }
        params.put("readStatus", "1");
        params.put("processStatus", "1");
        return ApiClient.getApi().queryStationMessageRecords(params);
    }

    @Override
    public void initView() {
        // Read before super.initView so that dictionary is already set during the base class's
        // setup.
        dictionary = (DictionaryResult.Dictionary) getIntent().getSerializableExtra("data");
        super.initView();
        if (dictionary != null) {
            setToolbarTitle(dictionary.getTitle());
        }
        // Bulk mark-read covers only rows already loaded in the adapter, and within them only rows
        // whose msgType is "1". If the adapter is empty nothing is sent; if no row qualifies, an
        // empty msgIds list is still sent.
        titleBar.rightTextView.setOnClickListener(v -> {
            //消息接口  提供批量 确认接口
            if (!ListUtil.isEmpty(adapter.getData())) {
                Map<String, Object> params = EventSender.createParams(mContext);
                List<String> msgIds = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if ("1".equals(adapter.getData().get(i).getMsgType())) {
                        msgIds.add(adapter.getData().get(i).getMsgUuid());
                    }
                }
                params.put("msgIds", msgIds);
                // The request runs on the io scheduler and its result is handled on the main
                // thread. Failures go to the base handleRequestError.
                rxDisposable.add(ApiClient.getApi().markMessagesRead(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            handleMarkAllReadResponse(response);
                        }, this::handleRequestError));
            }
        });


        // Both title-bar back images go through onBackPressed, so the result intent is set
        // whichever one is tapped.
        View.OnClickListener listener = v -> onBackPressed();

        titleBar.leftImage.setOnClickListener(listener);
        titleBar.backImage.setOnClickListener(listener);

        // There are three cases. A msgType "1" row opens the detail screen, first marking it read
        // if its readStatus is "1". Otherwise a row whose processStatus is "1" gets an approve or
        // reject dialog. Every other row shows an already-handled toast.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //消息列表直接跳转 消息详情
            if ("1".equals(adapter.getData().get(position).getMsgType())) {
                //需要标记 已读
                //未读 标为已读
                if ("1".equals(adapter.getData().get(position).getMsgReadStatus())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("stationMsgId",adapter.getData().get(position).getMsgUuid());
                    rxDisposable.add(ApiClient.getApi().markStationMessageRead(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                handleMarkReadResponse(response);
                            }));
                }
                // The detail screen opens at once, without waiting for the mark-read response.
                JpptMessageDetailActivity.start(mContext, adapter.getData().get(position));
            } else if ("1".equals(adapter.getData().get(position).getMsgProcessStatus())) {
                new AlertDialog.Builder(mContext)
                        .setTitle("确认")
                        .setMessage(adapter.getData().get(position).getMsgContent())
                        .setPositiveButton("同意", (dialog, which) -> {
                            dialog.dismiss();
                            // Only subtypes 11200 and 11201 have an approve action; other subtypes
                            // just close the dialog.
                            switch (adapter.getData().get(position).getMsgSubType()) {
                                case "11200":
                                    approveMessage(position);
                                    break;
                                case "11201":
                                    approveMessageByType(position);
                                    break;
                                default:
                                    break;
                            }
                        })
                        .setNegativeButton("拒绝", (dialog, which) -> {
                            dialog.dismiss();
                            switch (adapter.getData().get(position).getMsgSubType()) {
                                case "11200":
                                    // Rejection sends the same params as approveMessage, but with
                                    // approved false and memo "拒绝".
                                    HashMap<String, Object> params = EventSender.createParams(mContext);
                                    params.put("approved", false);
                                    params.put("id", adapter.getData().get(position).getMerchantMsgid());
                                    params.put("memo","拒绝");
                                    rxDisposable.add(ApiClient.getApi().confirmOwnerBinding(params)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SubMessageFirstCallback(JpptSubMessageListActivity.this)));
                                    break;
                                case "11201":
                                    // Mirrors the 11200 reject, but sends to confirmDriverBinding
                                    // and answers through a different callback class.
                                    HashMap<String, Object> driverParams = EventSender.createParams(mContext);
                                    driverParams.put("approved", false);
                                    driverParams.put("id", adapter.getData().get(position).getMerchantMsgid());
                                    driverParams.put("memo","拒绝");
                                    rxDisposable.add(ApiClient.getApi().confirmDriverBinding(driverParams)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SubMessageSecondCallback(JpptSubMessageListActivity.this)));

                                    break;
                            }
                        })
                        .show();
            } else {
                showToast("该消息已经处理");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, so the caller has to check requestSuccess to decide
        // whether to refresh.
        Intent intent = new Intent();
        intent.putExtra("requestSuccess", requestSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    //同意 11200 类消息
    private void approveMessage(int position) {
        // 11200 approval goes to confirmOwnerBinding, with the row's merchantMsgid as id.
        HashMap<String, Object> params = EventSender.createParams(mContext);
        params.put("approved", true);
        params.put("id", adapter.getData().get(position).getMerchantMsgid());
        params.put("memo","同意");
        // The response is handled by SubMessageThirdCallback on the main thread.
        rxDisposable.add(ApiClient.getApi().confirmOwnerBinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubMessageThirdCallback(JpptSubMessageListActivity.this)));
    }

    //同意 11201 类消息
    private void approveMessageByType(int position) {
        // 11201 approval goes to confirmDriverBinding. The params are otherwise the same as for
        // 11200.
        HashMap<String, Object> params = EventSender.createParams(mContext);
        params.put("approved", true);
        params.put("id", adapter.getData().get(position).getMerchantMsgid());
        params.put("memo","同意");
        // The response is handled by SubMessageFourthCallback on the main thread.
        rxDisposable.add( ApiClient.getApi().confirmDriverBinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubMessageFourthCallback(JpptSubMessageListActivity.this)));

    }

    /**
     * Called for a single-message mark-read. A non-success code leaves requestSuccess and the list
     * unchanged.
     */
    public void handleMarkReadResponse(CommonResponse response) {
        //成功后刷新列表
        if (response.codeSuccess()) {
            requestSuccess = true;
            loadData(true);
        }
    }

    public void handleMarkAllReadResponse(CommonResponse response) {
        // The progress bar is stopped whatever the response code. Only a success code sets the
        // flag and reloads.
        ProgressDialogManager.stopProgressBar();
        if (response.codeSuccess()) {
            requestSuccess = true;
            loadData(true);
        }
    }

    /**
     * These static helpers let the callback classes show a toast through the activity's showToast.
     */
    public static void showMessageToast(JpptSubMessageListActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showRequestToast(JpptSubMessageListActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showLoadErrorToast(JpptSubMessageListActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSubmitToast(JpptSubMessageListActivity activity, String msg) {
        activity.showToast(msg);
    }
}
