/*
 * Accepts an end date from a time picker for the source requirement dialog. It stores the date and
 * shows it formatted, unless it falls before the dialog's start time.
 */
package jppt.sourcedialog.dates;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.jpptbaselibrary.ui.dialog.JpptSourceCreateRequireDialog;

import java.util.Date;

public class SourceEndDateListener implements OnTimeSelectListener {

    public final JpptSourceCreateRequireDialog dialog;

    public SourceEndDateListener(JpptSourceCreateRequireDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSelect(Date date, View v) {

        // A date equal to startTime is accepted. Only earlier dates are rejected with a toast,
        // which leaves endTime and the field unchanged.
        if (date.getTime() < dialog.startTime) {
            ToastUtils.showShort("结束时间必须大于开始时间");

        } else {
            dialog.endTime = date.getTime();
            dialog.dateTo.setText(dialog.dateFormat.format(date));

        }
    }
}
