/*
 * Restyles an already built time picker as a bottom sheet: a full-width container anchored to the
 * bottom, the library's slide animation, bottom gravity and a light 0.1 dim. It changes nothing
 * unless the picker was built in dialog mode.
 */
package com.dorrotor.hlbaselibrary.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.view.TimePickerView;

import com.bigkoo.pickerview.R;

public class TimePickerViewHelper {

    public static void setDialogFromBottom(TimePickerView timePickerView) {
        //PickerView始终靠下
        Dialog mDialog = timePickerView.getDialog();
        // getDialog() is null for a picker that was not built as a dialog, and the method then
        // leaves it untouched.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // R here is the picker library's own R, so the animation style comes from that
                // library's resources.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1F);
            }
        }
    }
}
