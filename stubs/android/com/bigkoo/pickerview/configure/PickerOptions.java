// Stand-in for PickerOptions of Android-PickerView 4.1.9 (com.bigkoo.pickerview), not the library: the public
// fields this app reads and writes, with the library's defaults.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_TIME = 2;

    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** Initial date (null: now), and the selectable range (null: 1900-01-01 .. 2100-12-31). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** Layout inflated when customListener is set; it holds the wheels @id/year .. @id/second. */
    public int layoutRes;
    public Context context;
    public int dividerColor = 0xFFd5d5d5;
    /** Shown in a Dialog (true) or laid over the activity's decor view (false). */
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean isCenterLabel = true;

    public PickerOptions(int buildType) {
        layoutRes = R.layout.pickerview_time;
    }
}
