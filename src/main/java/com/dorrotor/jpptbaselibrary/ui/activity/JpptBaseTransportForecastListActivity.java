/*
 * Shows a paged list of capacity forecasts and lets a long press withdraw one. The base list
 * activity calls createRequest for each page and fills the adapter built by createAdapter.
 * deleteForecast sends the removal and, on success, drops the row whose position the long press
 * saved in removePosition. Returning from the add screen with RESULT_OK reloads the list.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;

import app.transport.api.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotor.hlbaselibrary.model.request.IdRequest;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.model.TransportForecast;
import com.dorrotor.jpptbaselibrary.ui.adapter.JpptBaseTransportForecastAdapter;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JpptBaseTransportForecastListActivity extends HlBaseListActivity<TransportForecast> {
	@Override
	public int getLayoutId() {
		return R.layout.jpptbase_activity_transport_forecast;
	}

	/**
	 * A single slot, written just before deleteForecast is called and read when its reply arrives.
	 */
	public int removePosition;

	@Override
	public void initView() {
		super.initView();
		adapter.setOnItemLongClickListener((adapter1, view, position) -> {
			new AlertDialog.Builder(mContext)
					.setTitle("确认")
					.setMessage("确定要作废此运力预报?")
					.setPositiveButton("确定", (dialog, which) -> {
						removePosition = position;
						// The id is read at confirmation time from the adapter's current data.
						deleteForecast(adapter.getData().get(position).getId());
						dialog.dismiss();
					}).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
			// Returning true consumes the long press.
			return true;
		});
	}

	@Override
	public Flowable<CommonResponse<CommonList<TransportForecast>>> createRequest() {
		Map<String, Object> hashMap = new HashMap<>();
		// nextPage comes from the base class, and each request asks for 20 items. capacityType
		// follows the same package-name rule as the add screen, and only capacityStatus "10" is
		// requested.
		hashMap.put("page", nextPage);
		hashMap.put("pageSize", 20);
		hashMap.put("capacityType", "com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName()) ? "2" : "1");
		hashMap.put("capacityStatus", "10");
		return ApiClient.getApi().queryCapacityReleasePage(hashMap);
	}

	public final void deleteForecast(String id) {
		ProgressDialogManager.startProgressBar(mContext);
		rxDisposable.add(
				ApiClient.getApi().dropCapacityRelease(Collections.singletonList(new IdRequest(id)))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(r -> {
							ProgressDialogManager.stopProgressBar();
							// The response message is shown for success and failure alike, but the
							// row is removed only on success.
							showToast(r.getErrorMessage());
							if (r.codeSuccess()) {
								adapter.remove(removePosition);
							}
						}, this::handleRequestError)
		);
	}

	@Override
	public BaseQuickAdapter<TransportForecast, BaseViewHolder> createAdapter() {
		return new JpptBaseTransportForecastAdapter(new ArrayList<>());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; only the result code decides whether to reload.
		if (resultCode == Activity.RESULT_OK) {
			loadData(true);
		}
	}
}
