/*
 * Dismisses the dialog, opens the add-car-info activity by the app's package name and a class name
 * string, and finishes the certification screen. It mirrors the bank-card version of this
 * listener.
 */
package app.certification.listener;

import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;

/**
 * 跳转至添加车辆信息
 */
public class CertificationToCarInfoListener implements DialogInterface.OnClickListener {

    public final DriverCertificationActivity activity;

    public CertificationToCarInfoListener(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A string target is not checked at compile time, so renaming or moving that class goes
        // unnoticed until run time.
        ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dorrotor.jppt.vehicle.mine.activity.AddCarInfoActivity");
        activity.finish();
    }
}
