/*
 * Accepts a start date from a time picker for the source requirement dialog. It stores the date
 * and shows it formatted, unless it falls after the dialog's end time.
 */
package jppt.sourcedialog.dates;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.jpptbaselibrary.ui.dialog.JpptSourceCreateRequireDialog;

import java.util.Date;

public class SourceStartDateListener implements OnTimeSelectListener {

    public final JpptSourceCreateRequireDialog dialog;

    public SourceStartDateListener(JpptSourceCreateRequireDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A date equal to endTime is accepted. Later dates are rejected with a toast, and the end
        // listener keeps the mirror rule so the pair stays ordered.
        if (date.getTime() > dialog.endTime) {
            ToastUtils.showShort("开始时间必须小于结束时间");

        } else {
            dialog.startTime = date.getTime();
            dialog.dateFrom.setText(dialog.dateFormat.format(date));
        }

    }

}
