// Stand-in for OnTimeSelectListener of Android-PickerView 4.1.9 (com.bigkoo.pickerview), not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The confirmed date and the view the picker was shown for (may be null). */
    void onTimeSelect(Date date, View v);
}
