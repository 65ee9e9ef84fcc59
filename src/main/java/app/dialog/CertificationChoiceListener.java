/*
 * Dialog button handler that sends a ship member to the certification step still missing. The
 * option is cast to ShipMemberTypeActivity's callback, which supplies the activity and the chosen
 * member type. If real-name verification is missing, it opens personal or company certification.
 * If the face switch is on and face verification has not passed, it opens face recognition.
 * Otherwise it registers the logged-in user as vessel owner.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import app.session.UserSession;

import com.dorrotor.hlbaselibrary.certification.activity.CompanyCertificationActivity;
import com.dorrotor.hlbaselibrary.certification.activity.FaceIdentifyActivity;
import com.dorrotor.hlbaselibrary.certification.activity.IndividualCertificationActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jppt.ship.certification.ShipMemberTypeActivity;

import app.network.ApiServiceHolder;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CertificationChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Must be a ShipMemberTypeActivity.OptionCallback when not null, or the cast in onClick throws
     * ClassCastException.
     */
    public final CertificationOption option;

    public CertificationChoiceListener(CertificationOption option) {
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal happens before any branch, so a null option only closes the dialog.
        dialog.dismiss();
        if (option != null) {
            ShipMemberTypeActivity.OptionCallback callback =
                (ShipMemberTypeActivity.OptionCallback) option;
            ShipMemberTypeActivity activity = callback.activity;
            if (!activity.rolesAndInfo.isRealNameVerified()) {
                // 未实名：按会员类型进入个人或企业认证
                Intent intent = new Intent();
                int memberType = callback.memberType;
                // Member type 0 opens individual certification and 1 opens company certification.
                if (memberType == 0) {
                    intent.setClass(activity.mContext, IndividualCertificationActivity.class);
                } else if (memberType == 1) {
                    intent.setClass(activity.mContext, CompanyCertificationActivity.class);
                }
                // Both certification screens get userType 4 and authenticateIdentity true.
                // verified is true on this path and false on the face path, and faceSwitch is read
                // from the role info at click time.
                intent.putExtra("userType", 4);
                intent.putExtra("verified", true);
                intent.putExtra("authenticateIdentity", true);
                intent.putExtra("faceSwitch", activity.rolesAndInfo.faceSwitch());
                activity.startActivity(intent);
            } else if (activity.rolesAndInfo.getFaceVerified() == 0 && activity.rolesAndInfo.faceSwitch()) {
                // 已实名但未完成人脸识别
                Intent intent = new Intent(activity.mContext, FaceIdentifyActivity.class);
                intent.putExtra("userType", 4);
                intent.putExtra("verified", false);
                intent.putExtra("authenticateIdentity", true);
                intent.putExtra("faceSwitch", activity.rolesAndInfo.faceSwitch());
                activity.startActivity(intent);
            } else {
                // Fully verified: the member is registered as vessel owner by uid. The result goes to
                // onBindResult with the member type, and errors go to onBindError.
                int memberType = callback.memberType;
                HashMap map = new HashMap<>();
                // The request body carries only the uid, taken from the current login info in
                // UserSession.
                map.put("uid", UserSession.getLoginInfo().getUserId());
                ProgressDialogManager.startProgressBar(activity.mContext);
                // The subscription is added to the activity's rxDisposable alongside its other
                // requests. memberType is captured so onBindResult knows which type was chosen.
                activity.rxDisposable.add(ApiServiceHolder.getApi().registerVesselOwner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> activity.onBindResult(memberType, response), throwable -> activity.onBindError(throwable)));
            }
        }
    }
}
