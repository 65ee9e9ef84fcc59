/*
 * Dialog button handler whose click only dismisses the dialog, so the user stays on the current
 * screen.
 */
package app.mine.auth;

import android.content.DialogInterface;

public class CertifyCancelListener implements DialogInterface.OnClickListener {

    public CertifyCancelListener(final MineCertifyClickListener.RoleSwitchHolder holder){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
