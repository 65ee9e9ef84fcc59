// Stand-in for WheelView of com.contrarywind:wheelview (the wheel of Android-PickerView 4.1.9), not the library:
// a plain android.widget.NumberPicker, so layouts that name com.contrarywind.view.WheelView (the picker's
// own pickerview_time and the app's custom picker layout) inflate. It scrolls without wrapping, shows each
// value zero-padded with its label ("2024年", "05月") and cannot be typed into.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows each value zero-padded to two digits ("05", "2024") followed by the label. */
    public void setLabel(final String label) {
        setFormatter(value -> String.format(Locale.getDefault(), "%02d", value) + (label == null ? "" : label));
    }
}
