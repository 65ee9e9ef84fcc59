package com.dorrotor.jpptbaselibrary.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import c.b.a.c.a_2;
import c.b.a.d.e_2;
import c.b.a.f.f_2;

import app.transport.api.ApiClient;

import com.dorrotor.baselibrary.utils.EditHelper;
import com.dorrotor.hlbaselibrary.address.activity.AddressActivity;
import com.dorrotor.hlbaselibrary.address.model.Address;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.BaseResponse;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.util.TimePickerViewHelper;
import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.R2;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form for publishing a transport forecast. Each picked value is kept in its view's tag, and a
 * null tag means that field is still empty. The activity itself is the date picker's selection
 * callback.
 */
public class JpptBaseTransportForecastAddActivity extends JpptBaseActivity implements e_2 {

	@BindView(R2.id.maxLoadCIV)
	public CommonInputView maxLoadCIV;

	@BindView(R2.id.startCity)
	public TextView startCity;
	@BindView(R2.id.startDate)
	public TextView startDate;
	@BindView(R2.id.endCity)
	public TextView endCity;
	@BindView(R2.id.endDate)
	public TextView endDate;
	@BindView(R2.id.cardView)
	public CardView cardView;
	@BindView(R2.id.startDateParent)
	public View startDateParent;
	@BindView(R2.id.endDateParent)
	public View endDateParent;
	public f_2 startPicker;
	public f_2 endPicker;

	@Override
	public int getLayoutId() {
		return R.layout.jpptbase_activity_transport_forecast_add;
	}

	@Override
	public void initView() {
		Calendar c_start = Calendar.getInstance(Locale.getDefault());
		Calendar c_end = Calendar.getInstance();
		c_end.set(2200, 12, 31);
		// Two pickers with the same options, one for each loading date field
		a_2 startOptions = new a_2(2);
		startOptions.B = mContext;
		startOptions.a = this;
		startOptions.S = true;
		startOptions.f = c_start;
		startOptions.g = c_start;
		startOptions.h = c_end;
		startOptions.e = new boolean[]{false, true, true, false, false, false};
		startOptions.U = false;
		startOptions.P = getResources().getColor(R.color.colorPrimary);
		startPicker = new f_2(startOptions);
		a_2 endOptions = new a_2(2);
		endOptions.B = mContext;
		endOptions.a = this;
		endOptions.S = true;
		endOptions.f = c_start;
		endOptions.g = c_start;
		endOptions.h = c_end;
		endOptions.e = new boolean[]{false, true, true, false, false, false};
		endOptions.U = false;
		endOptions.P = getResources().getColor(R.color.colorPrimary);
		endPicker = new f_2(endOptions);
		TimePickerViewHelper.setDialogFromBottom(startPicker);
		TimePickerViewHelper.setDialogFromBottom(endPicker);
		// Both date fields start at today, so their tags are filled before the user touches them.
		onTimeSelect(new Date(), startDate);
		onTimeSelect(new Date(), endDate);

		// carryingWeight is sent as this field's trimmed text, so this filter is the only shaping
		// of that value.
		maxLoadCIV.getInput().setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(6)});

		// Runs after layout, because cardView.getWidth() is still 0 before the first measure pass.
		startCity.post(this::adjustCityAndDateWidths);

	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so address events reach only a live
		// activity. EventBus rejects registering a class without a @Subscribe method.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// Address picked for the start city (1875) or the end city (1876)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageReceived(MessageEvent event) {
		// Any other event code is ignored. The tag keeps the full Address for submit, while the
		// text shows only city and county.
		switch (event.what) {
			case 1875:
				Address address = (Address) event.obj;
				startCity.setTag(address);
				startCity.setText(address.getCityAndCounty(" "));
				break;
			case 1876:
				address = (Address) event.obj;
				endCity.setTag(address);
				endCity.setText(address.getCityAndCounty(" "));
				break;
		}
	}

	/**
	 * The tag holds the full Calendar, which submit sends as epoch millis. The text shows only
	 * month and day, for example 5 March gives month 2 + 1 = 3 and day 5.
	 */
	@Override
	public void onTimeSelect(Date date, View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		TextView textView = (TextView) v;
		textView.setTag(calendar);
		textView.setText(getString(R.string.simple_date_form
				, calendar.get(Calendar.MONTH) + 1
				, calendar.get(Calendar.DAY_OF_MONTH)));
	}


	@OnClick({R2.id.submit, R2.id.switchStartAndEnd, R2.id.startDate, R2.id.endDate, R2.id.startCity, R2.id.endCity})
	public void onViewClicked(View view) {
		int id = view.getId();
		// Fields are checked in this order, and only the first missing one is reported.
		if (id == R.id.submit) {
			String tip = null;
			if (startCity.getTag() == null) {
				tip = "请选择始发地";
			} else if (endCity.getTag() == null) {
				tip = "请选择目的地";
			} else if (startDate.getTag() == null) {
				tip = "请选择装货开始日期";
			} else if (endDate.getTag() == null) {
				tip = "请选择装货结束日期";
			} else if (TextUtils.isEmpty(maxLoadCIV.getInput().getText())) {
				tip = "请输入最大承运量";
			}
			if (tip == null) {
				new AlertDialog.Builder(mContext)
						.setTitle("提示")
						.setMessage("确定要发布运力预报？")
						.setPositiveButton("确定", (dialog, which) -> {
									dialog.dismiss();
									Address start = (Address) startCity.getTag();
									Address end = (Address) endCity.getTag();
									Calendar startTime = (Calendar) startDate.getTag();
									Calendar endTime = (Calendar) endDate.getTag();
									Map<String, Object> param = new HashMap<>();
									param.put("capacityType", c.b.a.e.f_2.u());
									// Dates go out as epoch milliseconds of the stored Calendar.
									param.put("deliveryStart", startTime.getTimeInMillis());
									param.put("deliveryEnd", endTime.getTimeInMillis());
									param.put("deliveryProvince", start.getProvince().getCode());
									param.put("deliveryCity", start.getCity().getCode());
									param.put("deliveryCounty", start.getCounty().getCode());
									param.put("deliveryLng", start.getLongitude());
									param.put("deliveryLat", start.getLatitude());
									param.put("receivingProvince", end.getProvince().getCode());
									param.put("receivingCity", end.getCity().getCode());
									param.put("receivingCounty", end.getCounty().getCode());
									param.put("receivingLng", end.getLongitude());
									param.put("receivingLat", end.getLatitude());
									param.put("carryingWeight", maxLoadCIV.getInput().getText().toString().trim());
									// handlePublishResponse closes this progress dialog. The
									// subscription is kept in rxDisposable.
									ProgressDialogManager.startProgressBar(mContext);
									rxDisposable.c(
											ApiClient.getApi().publishTransportForecast(param)
													.f(d.a.p.a_2.b)
													.b(d.a.j.a.a_2.a())
													.c(this::handlePublishResponse, d.a.o.b.a_2.c_4, d.a.o.b.a_2.b, d.a.o.d.a.c_2.INSTANCE)
									);
								}
						)
						.setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
			} else {
				showToast(tip);
			}

		} else if (id == R.id.switchStartAndEnd) {
			// Tags are swapped even when one is null. Text is rewritten only for a side that
			// receives an address.
			Address start = (Address) startCity.getTag();
			Address end = (Address) endCity.getTag();
			startCity.setTag(end);
			endCity.setTag(start);
			if (end != null)
				startCity.setText(end.getCityAndCounty(" "));
			if (start != null)
				endCity.setText(start.getCityAndCounty(" "));
		} else if (id == R.id.startDate) {
			startPicker.m = view;
			startPicker.e();
		} else if (id == R.id.endDate) {
			endPicker.m = view;
			endPicker.e();
		} else if (id == R.id.startCity) {
			// Request codes 1875 and 1876 must match the cases in onMessageReceived.
			AddressActivity.launchFull(mContext, "始发地", 1, false, null, 1875, false);
		} else if (id == R.id.endCity) {
			AddressActivity.launchFull(mContext, "目的地", 1, false, null, 1876, false);
		}
	}

	// Splits the card width evenly between the start and end columns
	public void adjustCityAndDateWidths() {
		// Each column gets half the card, for example 720 px gives 360 each, and 721 px also gives
		// 360.
		int middleX = cardView.getWidth() / 2;
		startCity.setWidth(middleX);
		endCity.setWidth(middleX);
		View start = startDateParent;
		ViewGroup.LayoutParams startParams = start.getLayoutParams();
		startParams.width = middleX;
		start.setLayoutParams(startParams);
		View end = endDateParent;
		ViewGroup.LayoutParams endParams = end.getLayoutParams();
		endParams.width = middleX;
		end.setLayoutParams(endParams);
	}

	public void handlePublishResponse(BaseResponse response) {
		// The progress dialog closes on both outcomes. RESULT_OK makes the list screen reload.
		ProgressDialogManager.stopProgressBar();
		if (response.codeSuccess()) {
			showToast("发布成功");
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			showToast(response.getErrorMessage());
		}
	}

}
