/*
 * Lets the user publish a capacity forecast made of start and end places, a loading date range and
 * a maximum load. Places arrive as EventBus events after AddressActivity, and onMessageReceived
 * stores each Address as the tag of a city view. Dates come from two month-and-day pickers, and
 * the chosen Calendar is stored as the tag of a date view. Submit reads those tags, so a view's
 * tag, not its text, is the value sent. After a confirmation dialog the values go to
 * addCapacityRelease, and a successful reply ends the screen with RESULT_OK so the caller can
 * refresh.
 */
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

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import app.transport.api.ApiClient;

import com.blankj.utilcode.util.AppUtils;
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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JpptBaseTransportForecastAddActivity extends JpptBaseActivity implements OnTimeSelectListener {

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
	/**
	 * Both are built in initView, and each is shown from onViewClicked for its own date field.
	 */
	public TimePickerView startPicker;
	public TimePickerView endPicker;

	@Override
	public int getLayoutId() {
		return R.layout.jpptbase_activity_transport_forecast_add;
	}

	@Override
	public void initView() {
		// now is both the initial selection and the earliest selectable day, so neither picker
		// offers past dates; latest caps the range at the other end.
		Calendar now = Calendar.getInstance(Locale.getDefault());
		Calendar latest = Calendar.getInstance();
		latest.set(2200, Calendar.DECEMBER, 31);
		// Two pickers with the same options, one for each loading date field
		PickerOptions startOptions = new PickerOptions(2);
		startOptions.context = mContext;
		startOptions.timeSelectListener = this;
		startOptions.isDialog = true;
		startOptions.date = now;
		startOptions.startDate = now;
		startOptions.endDate = latest;
		// The flags show only the month and day columns, which matches the month/day text that
		// onTimeSelect writes.
		startOptions.type = new boolean[]{false, true, true, false, false, false};
		startOptions.isCenterLabel = false;
		startOptions.dividerColor = getResources().getColor(R.color.colorPrimary);
		startPicker = new TimePickerView(startOptions);
		PickerOptions endOptions = new PickerOptions(2);
		endOptions.context = mContext;
		endOptions.timeSelectListener = this;
		endOptions.isDialog = true;
		endOptions.date = now;
		endOptions.startDate = now;
		endOptions.endDate = latest;
		endOptions.type = new boolean[]{false, true, true, false, false, false};
		endOptions.isCenterLabel = false;
		endOptions.dividerColor = getResources().getColor(R.color.colorPrimary);
		endPicker = new TimePickerView(endOptions);
		TimePickerViewHelper.setDialogFromBottom(startPicker);
		TimePickerViewHelper.setDialogFromBottom(endPicker);
		// Seeding both fields with today gives each one a Calendar tag before any picker is
		// opened.
		onTimeSelect(new Date(), startDate);
		onTimeSelect(new Date(), endDate);

		maxLoadCIV.getInput().setFilters(new InputFilter[]{new EditHelper.DecimalInputFilter(6)});

		// Posted so the split runs after layout, when cardView has a real width; run directly here
		// it could read zero.
		startCity.post(this::adjustCityAndDateWidths);

	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy form a pair; without the registration
		// the address events never reach onMessageReceived.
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
		// Codes other than 1875 and 1876 are ignored, and each case stores the Address as the tag
		// that submit checks and reads.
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

	@Override
	public void onTimeSelect(Date date, View v) {
		// Called by both pickers and also directly from initView with today's date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		TextView textView = (TextView) v;
		// For 5 March, MONTH is 2 because Calendar counts months from zero, so the text receives 3
		// and 5.
		textView.setTag(calendar);
		textView.setText(getString(R.string.simple_date_form
				, calendar.get(Calendar.MONTH) + 1
				, calendar.get(Calendar.DAY_OF_MONTH)));
	}


	@OnClick({R2.id.submit, R2.id.switchStartAndEnd, R2.id.startDate, R2.id.endDate, R2.id.startCity, R2.id.endCity})
	public void onViewClicked(View view) {
		// Routes every bound click by view id.
		int id = view.getId();
		if (id == R.id.submit) {
			// Checks run in a fixed order and only the first missing value is reported: start
			// city, end city, start date, end date, then an empty load field.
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
									// capacityType is "2" only when this app's package name equals
									// the fixed string, otherwise "1"; the list screen sends the
									// same value when it queries.
									param.put("capacityType", "com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName()) ? "2" : "1");
									// Times go as epoch milliseconds and keep whatever time of day
									// the Calendar holds, either the picker's selection or the
									// moment initView ran.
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
									// The load is sent as trimmed text, not as a number.
									param.put("carryingWeight", maxLoadCIV.getInput().getText().toString().trim());
									// The progress bar is stopped in handlePublishResponse when a
									// reply arrives and in the error lambda on failure, so both
									// paths end it.
									ProgressDialogManager.startProgressBar(mContext);
									// Added to rxDisposable so the request is held with the
									// activity's other subscriptions.
									rxDisposable.add(
											ApiClient.getApi().addCapacityRelease(param)
													.subscribeOn(Schedulers.io())
													.observeOn(AndroidSchedulers.mainThread())
													.subscribe(this::handlePublishResponse, throwable -> {
														ProgressDialogManager.stopProgressBar();
														showToast("发布失败");
													})
									);
								}
						)
						.setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
			} else {
				showToast(tip);
			}

		} else if (id == R.id.switchStartAndEnd) {
			// Tags are swapped even when one is null. A side that receives no address takes the
			// other side's previous text.
			CharSequence startText = startCity.getText();
			CharSequence endText = endCity.getText();
			Address start = (Address) startCity.getTag();
			Address end = (Address) endCity.getTag();
			startCity.setTag(end);
			endCity.setTag(start);
			if (end != null)
				startCity.setText(end.getCityAndCounty(" "));
			else
				startCity.setText(endText);
			if (start != null)
				endCity.setText(start.getCityAndCounty(" "));
			else
				endCity.setText(startText);
		} else if (id == R.id.startDate) {
			// The clicked TextView goes to the picker and comes back as v in onTimeSelect, which
			// is how one listener fills the right field.
			startPicker.show(view);
		} else if (id == R.id.endDate) {
			endPicker.show(view);
		} else if (id == R.id.startCity) {
			// The 1875 passed here, and the 1876 for the end city, match the cases in
			// onMessageReceived that fill the start and end city.
			AddressActivity.launchFull(mContext, "始发地", 1, false, null, 1875, false);
		} else if (id == R.id.endCity) {
			AddressActivity.launchFull(mContext, "目的地", 1, false, null, 1876, false);
		}
	}

	// Splits the card width evenly between the start and end columns
	public void adjustCityAndDateWidths() {
		// Integer division means a 1081-pixel card gives 540 per side; the city views take it as
		// their width and the date parents take it through layout params.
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

	/**
	 * Success sets RESULT_OK, which the list screen's onActivityResult uses to reload. On failure
	 * the screen stays open and shows the server's error message.
	 */
	public void handlePublishResponse(BaseResponse response) {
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
