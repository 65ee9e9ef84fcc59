// Stand-in for TimePickerView (with its WheelTime) of Android-PickerView 4.1.9 (com.bigkoo.pickerview), not the
// library: six wheels (com.contrarywind.view.WheelView = NumberPicker) for year, month, day, hour, minute,
// second, of which PickerOptions.type shows some; each wheel is limited to PickerOptions.startDate..endDate
// (default 1900-01-01 .. 2100-12-31) and days follow the month. Confirm (the submit button, or returnData()
// from a custom layout) hands the chosen Date and the clicked view to OnTimeSelectListener.onTimeSelect.
// Without a customListener it shows R.layout.pickerview_time (cancel / submit bar over the wheels); with one it
// inflates PickerOptions.layoutRes, passes it to CustomListener.customLayout and finds the wheels
// @id/year .. @id/second in it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int[] LABELS = {R.string.pickerview_year, R.string.pickerview_month, R.string.pickerview_day,
            R.string.pickerview_hours, R.string.pickerview_minutes, R.string.pickerview_seconds};

    private final WheelView[] wheels = new WheelView[6];
    /** Chosen year, month (1-12), day, hour, minute, second; and the range ends in the same units. */
    private final int[] value = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView(pickerOptions.context);
    }

    private void initView(Context context) {
        initViews();
        if (mPickerOptions.customListener == null) {
            LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
            View btnSubmit = findViewById(R.id.btnSubmit);
            View btnCancel = findViewById(R.id.btnCancel);
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
        } else {
            mPickerOptions.customListener.customLayout(
                    LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer));
        }
        Calendar s = mPickerOptions.startDate;
        Calendar e = mPickerOptions.endDate;
        if (s != null && e != null && s.getTimeInMillis() > e.getTimeInMillis()) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
        }
        fill(start, s, 1900, 1, 1, 0, 0, 0);
        fill(end, e, 2100, 12, 31, 23, 59, 59);
        fill(value, mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance(), 0, 0, 0, 0, 0, 0);
        for (int i = 0; i < 6; i++) {
            final int index = i;
            wheels[i] = (WheelView) findViewById(WHEEL_IDS[i]);
            wheels[i].setLabel(context.getString(LABELS[i]));
            wheels[i].setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                value[index] = newVal;
                updateWheels();
            });
        }
        updateWheels();
    }

    private static void fill(int[] into, Calendar c, int... defaults) {
        if (c == null) {
            System.arraycopy(defaults, 0, into, 0, 6);
            return;
        }
        into[0] = c.get(Calendar.YEAR);
        into[1] = c.get(Calendar.MONTH) + 1;
        into[2] = c.get(Calendar.DAY_OF_MONTH);
        into[3] = c.get(Calendar.HOUR_OF_DAY);
        into[4] = c.get(Calendar.MINUTE);
        into[5] = c.get(Calendar.SECOND);
    }

    /** Limits every wheel to what the range allows given the wheels above it, and keeps the values inside. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = atStart ? start[i] : (i == 1 || i == 2 ? 1 : 0);
            int hi = atEnd ? end[i] : maxOf(i);
            if (i == 2) {
                hi = Math.min(hi, maxOf(2));
            }
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            WheelView w = wheels[i];
            w.setMinValue(Math.min(lo, w.getMaxValue()));
            w.setMaxValue(hi);
            w.setMinValue(lo);
            w.setValue(value[i]);
            atStart &= value[i] == start[i];
            atEnd &= value[i] == end[i];
        }
    }

    private int maxOf(int i) {
        if (i == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value[0], value[1] - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return new int[]{9999, 12, 31, 23, 59, 59}[i];
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    /** Hands the chosen date (hidden wheels keep the initial date's values) to the time listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
        }
    }
}
