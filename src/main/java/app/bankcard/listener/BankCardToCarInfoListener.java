/*
 * Dismisses the dialog, launches the add-car-info activity by the app's package name and a class
 * name string rather than a class reference, then finishes the bank-card screen.
 */
package app.bankcard.listener;

import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.bankcard.activity.AddBankCardActivity;

/**
 * 跳转至添加车辆信息
 */
public class BankCardToCarInfoListener implements DialogInterface.OnClickListener {

    public final AddBankCardActivity activity;

    public BankCardToCarInfoListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Because the target is named by a string, a rename of that class is not caught at compile
        // time.
        ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dorrotor.jppt.vehicle.mine.activity.AddCarInfoActivity");
        activity.finish();
    }
}
