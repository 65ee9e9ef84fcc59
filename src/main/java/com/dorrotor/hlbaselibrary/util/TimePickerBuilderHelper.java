/*
 * Builds date-only (year, month, day) picker dialogs that slide up from the bottom of the screen.
 * The shared instance is itself the library's select listener and custom-layout binder, and it
 * forwards each event to the caller listeners stored in its fields. Because those fields are
 * shared, every initTimePicker call replaces the listeners for all pickers built through the
 * instance. Passing a custom-layout listener selects the custom layout with cancel, long and
 * finish buttons; otherwise the library's default layout is used.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.dorrotor.hlbaselibrary.R;

import java.util.Calendar;
import java.util.Date;

/**
 * TimePickerBuilder帮助类
 *
 */
public class TimePickerBuilderHelper implements OnTimeSelectListener, CustomListener {

    /**
     * There is a single shared instance, so its listener and picker fields hold whatever the most
     * recent initTimePicker call stored.
     */
    public static TimePickerBuilderHelper instance;

    public TimePickerView customizePickerView;
    public onCustomLayoutClickListener onCustomLayoutClickListener;
    public onTimeSelectListener onTimeSelectListener;

    public TimePickerView timePickerView;
    public Calendar startDate;
    public Calendar endDate;

    public static TimePickerBuilderHelper getInstance() {
        // The inner synchronized block takes the same lock again. It is reentrant and adds
        // nothing, so every call simply takes the class lock once.
        synchronized (TimePickerBuilderHelper.class) {
            synchronized (TimePickerBuilderHelper.class) {
                if (instance == null) {
                    instance = new TimePickerBuilderHelper();
                }
            }
        }
        return instance;
    }

    public static TimePickerView getTimePickerView(TimePickerBuilder builder) {
        // This forces dialog mode and date-only columns, overriding whatever the builder was given
        // earlier. Dialog mode is why getDialog() below normally returns a dialog.
        builder.isDialog(true);
        // The flags follow the library's order of year, month, day, hour, minute and second, so
        // only the three date columns are shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        TimePickerView pickerView = builder.build();

        //PickerView始终靠下
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // The container stretches to full width, wraps its content height and anchors to the
            // bottom. Zeroing the side margins removes the gaps at the screen edges.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // The dim behind the dialog here is 0.3, which is heavier than the 0.1 used by
                // TimePickerViewHelper.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return pickerView;
    }

    @Override
    public void customLayout(View v) {
        // The library calls customLayout with the inflated hlbase_pickerview_custom_time view. All
        // three ids must exist in that layout, or the setOnClickListener calls below fail on null.
        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
        TextView tvLong = (TextView) v.findViewById(R.id.tvLong);
        TextView tvFinish = (TextView) v.findViewById(R.id.tvFinish);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a later initTimePicker call on the
                // shared instance changes what this button notifies.
                if (onCustomLayoutClickListener != null) {
                    onCustomLayoutClickListener.cancelClick(v);
                }
            }
        });

        tvLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomLayoutClickListener != null) {
                    onCustomLayoutClickListener.tvLongClick(v);
                }
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomLayoutClickListener != null) {
                    onCustomLayoutClickListener.finishClick(v);
                }
            }
        });
    }

    public TimePickerView initTimePicker(Context context, onTimeSelectListener onTimeSelectListener) {
        // A null custom listener selects the default-layout branch, and the picker is stored in
        // timePickerView.
        return initTimePicker(context, onTimeSelectListener, null);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The library calls this when the user confirms a date, and the call is forwarded to
        // whichever caller listener is currently stored.
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(date, v);
        }
    }

    public TimePickerView initTimePicker(Context context, onTimeSelectListener onTimeSelectListener, onCustomLayoutClickListener onCustomLayoutClickListener) {
        // Both listeners are overwritten even when null, which drops any listeners set by an
        // earlier picker.
        this.onCustomLayoutClickListener = onCustomLayoutClickListener;
        this.onTimeSelectListener = onTimeSelectListener;
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this range is 1900-01-01 through 2099-12-31 (11 =
        // December). The time-of-day fields keep the current time.
        startDate.set(1900, 0, 1);
        endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        TimePickerBuilder builder;
        Calendar calendar;
        int color;
        if (onCustomLayoutClickListener != null) {
            // Passing this as the select listener makes onTimeSelect above receive the selection.
            builder = new TimePickerBuilder(context, this);
            calendar = Calendar.getInstance();
            builder.setDate(calendar);
            builder.setType(new boolean[]{true, true, true, false, false, false});
            builder.isCenterLabel(false);
            // Giving this as the CustomListener makes the library call customLayout, which wires
            // up the three buttons.
            builder.setLayoutRes(R.layout.hlbase_pickerview_custom_time, this);
            builder.setRangDate(startDate, endDate);
            color = context.getResources().getColor(R.color.colorPrimary);
            builder.setDividerColor(color);
            // getTimePickerView applies the date type again and adds the bottom dialog styling
            // before the picker is returned.
            customizePickerView = getTimePickerView(builder);
            return customizePickerView;
        } else {
            builder = new TimePickerBuilder(context, this);
            calendar = Calendar.getInstance();
            builder.setDate(calendar);
            builder.setType(new boolean[]{true, true, true, false, false, false});
            builder.isCenterLabel(false);
            builder.setRangDate(startDate, endDate);
            color = context.getResources().getColor(R.color.colorPrimary);
            builder.setDividerColor(color);
            timePickerView = getTimePickerView(builder);
            return timePickerView;
        }
    }

    /**
     * This is called only when the custom layout is used; each method receives the clicked button
     * view.
     */
    public interface onCustomLayoutClickListener {
        void finishClick(View tvFinish);

        void cancelClick(View tvCancel);

        void tvLongClick(View tvLong);
    }


    public interface onTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

}
