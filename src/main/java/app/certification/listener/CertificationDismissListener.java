/*
 * Dismisses the dialog and then finishes the driver certification screen, with no other action.
 */
package app.certification.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.certification.DriverCertificationActivity;

/**
 * 退出按钮
 */
public class CertificationDismissListener implements DialogInterface.OnClickListener {

    /**
     * Screen to finish; set once by the constructor.
     */
    public final DriverCertificationActivity activity;

    public CertificationDismissListener(DriverCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
