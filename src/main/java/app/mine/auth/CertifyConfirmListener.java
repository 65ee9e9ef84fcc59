/*
 * Positive-button handler for the prompt that asks the user to get certified: it starts the
 * certification flow through JumpCertificationUtil.jump, then dismisses the dialog.
 */
package app.mine.auth;

import android.content.DialogInterface;

import com.dorrotor.hlbaselibrary.util.JumpCertificationUtil;

/**
 * 点击认证，跳认证
 */
public class CertifyConfirmListener implements DialogInterface.OnClickListener {

    public CertifyConfirmListener(final MineCertifyClickListener.RoleSwitchHolder holder){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JumpCertificationUtil.jump();
        dialog.dismiss();
    }
}
