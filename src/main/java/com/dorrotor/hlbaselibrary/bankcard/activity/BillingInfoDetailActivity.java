/*
 * Displays a user's saved billing information. initView reads the uid extra, starts one request
 * for that user's billing info, and fills the form and the single evidence tile when the response
 * arrives. A failed code or missing data leaves the form blank and shows the server message
 * instead.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.network.ApiServiceHolder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.adapter.UploadPicAdapter;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票资料详情页
 */
public class BillingInfoDetailActivity extends HLBaseActivity {
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.rvBillingInfo)
    public RecyclerView rvBillingInfo;
    @BindView(R2.id.cvDraweeName)
    public CommonInputView cvDraweeName;
    @BindView(R2.id.cvNumber)
    public CommonInputView cvNumber;
    @BindView(R2.id.cvAccountBankCard)
    public CommonInputView cvAccountBankCard;
    @BindView(R2.id.cvAccountNumber)
    public CommonInputView cvAccountNumber;
    @BindView(R2.id.cvPhone)
    public CommonInputView cvPhone;
    @BindView(R2.id.cvAddress)
    public CommonInputView cvAddress;
    /**
     * Grid adapter over pictureList. The list starts with one blank placeholder tile, which the
     * response replaces.
     */
    public UploadPicAdapter picAdapter;
    public List<FileResult> pictureList;
    /**
     * User id from the "uid" extra. It is passed to the request as it is, even when the extra is
     * absent.
     */
    public String uid;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_billing_info_detail;
    }

    @Override
    public void initView() {
        uid = getIntent().getStringExtra("uid");
        pictureList = new ArrayList<>();
        pictureList.add(new FileResult());
        picAdapter = new UploadPicAdapter(pictureList);
        rvBillingInfo.setLayoutManager(new GridLayoutManager(this, 3));
        rvBillingInfo.setAdapter(picAdapter);

        // The progress bar is stopped in the success handler, and request errors go to
        // handleRequestError.
        ProgressDialogManager.startProgressBar(mContext);
        rxDisposable.add(ApiServiceHolder.getApi().getBillingInfoByUserId(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billingInfoResponse -> {
                    ProgressDialogManager.stopProgressBar();
                    // This branch needs both a success code and non-null data. Otherwise the
                    // server message is toasted and the fields keep what initView left.
                    if (billingInfoResponse.codeSuccess()&&billingInfoResponse.getData()!=null) {
                        // The evidence id and URL are wrapped in a FileResult that replaces tile
                        // 0, so the grid still shows exactly one tile.
                        FileResult fileResult = new FileResult(billingInfoResponse.getData().getEvidenceFileId(), billingInfoResponse.getData().getEvidenceFileUrl());
                        picAdapter.setData(0, fileResult);
                        cvDraweeName.setText(billingInfoResponse.getData().getName());
                        cvNumber.setText(billingInfoResponse.getData().getTaxNo());
                        cvAccountBankCard.setText(billingInfoResponse.getData().getBankName());
                        cvAccountNumber.setText(billingInfoResponse.getData().getBankAcctNo());
                        cvPhone.setText(billingInfoResponse.getData().getTel());
                        cvAddress.setText(billingInfoResponse.getData().getAddress());
                    } else {
                        showToast(billingInfoResponse.getErrorMessage());
                    }

                }, this::handleRequestError));

    }

}
