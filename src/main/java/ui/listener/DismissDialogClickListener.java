/*
 * Button handler that only dismisses its dialog; the constructor ignores its activity argument.
 */
package ui.listener;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public DismissDialogClickListener(CarOwnerInfoActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
