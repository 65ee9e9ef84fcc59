package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import account.session.UserSession;

import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;
import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity$TypeClickListener$OptionCallback;

import app.network.ApiServiceHolder;
import d.a.o.b.a_2;
import d.a.o.d.a.c_2;

import java.util.HashMap;

/**
 * After a choice in the dialog, sends the member to the next certification step.
 */
public final class CertificationChoiceListener implements DialogInterface.OnClickListener {
    public final CertificationOption option;

    public CertificationChoiceListener(CertificationOption option) {
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog always closes first. A null option then does nothing more.
        dialog.dismiss();
        if (option != null) {
            // option must be this ship member type callback, or the cast throws
            // ClassCastException.
            ShipMemberTypeActivity$TypeClickListener$OptionCallback callback =
                (ShipMemberTypeActivity$TypeClickListener$OptionCallback) option;
            ShipMemberTypeActivity activity = callback.this$1.this$0;
            // Real-name verification comes first. Member type 0 opens individual certification and
            // 1 opens company certification.
            if (!activity.authInfo.isRealNameVerified()) {
                // 未实名：按会员类型进入个人或企业认证
                Intent intent = new Intent();
                int memberType = callback.val$memberType;
                if (memberType == 0) {
                    intent.setClass(activity.mContext, IndividualCertificationActivity.class);
                } else if (memberType == 1) {
                    intent.setClass(activity.mContext, CompanyCertificationActivity.class);
                }
                // userType 4, and verified is true here. The face branch sends false.
                intent.putExtra("userType", 4);
                intent.putExtra("verified", true);
                intent.putExtra("authenticateIdentity", true);
                intent.putExtra("faceSwitch", activity.authInfo.faceSwitch());
                activity.startActivity(intent);
            } else if (activity.authInfo.getFaceVerified() == 0 && activity.authInfo.faceSwitch()) {
                // 已实名但未完成人脸识别
                Intent intent = new Intent(activity.mContext, FaceIdentifyActivity.class);
                // Reached only when real-name is done, face verification is 0 and the face switch
                // is on.
                intent.putExtra("userType", 4);
                intent.putExtra("verified", false);
                intent.putExtra("authenticateIdentity", true);
                intent.putExtra("faceSwitch", activity.authInfo.faceSwitch());
                activity.startActivity(intent);
            } else {
                // Fully verified: user info is fetched by uid. The result goes to onUserInfoResult
                // with the member type, and errors go to onUserInfoError.
                int memberType = callback.val$memberType;
                HashMap map = new HashMap<>();
                map.put("uid", UserSession.getInstance().getUserId());
                ProgressDialogManager.startProgressBar(activity.mContext);
                activity.rxDisposable.c(ApiServiceHolder.getApi().queryUserInfo(map).f(d.a.p.a_2.b).b(d.a.j.a.a_2.a())
                    .c(response -> activity.onUserInfoResult(memberType, response), throwable -> activity.onUserInfoError(throwable), a_2.b, c_2.INSTANCE));
            }
        }
    }
}
