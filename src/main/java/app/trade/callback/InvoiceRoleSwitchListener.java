/*
 * Dialog button handler on the invoice screen that switches the session to an authorized role. It
 * toasts a success message and scans the user roles in the stored response. For each role with
 * code 2 that is authorized, it sets that role as current, updates the activity's isDriverRole and
 * posts a MessageEvent with code 4. The dialog is dismissed after the scan.
 */
package app.trade.callback;

import android.content.DialogInterface;

import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.jpptbaselibrary.ui.activity.JpptBaseInvoiceActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

/**
 * 发票页切换到已认证的角色
 */
public class InvoiceRoleSwitchListener implements DialogInterface.OnClickListener {
    public final JpptBaseInvoiceActivity.RoleSwitchHolder holder;
    public final CommonResponse response;

    public InvoiceRoleSwitchListener(JpptBaseInvoiceActivity.RoleSwitchHolder holder, CommonResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The success toast appears before the scan, whether or not a role matches.
        JpptBaseInvoiceActivity.showToastOnRoleCheck(holder.activity, "切换成功");
        for (int i = 0; i < ((RolesAndInfoResult) response.getData()).getUserRoles().size(); i++) {
            if (((RolesAndInfoResult) response.getData()).getUserRoles().get(i).getCode() == 2
                    && ((RolesAndInfoResult) response.getData()).getUserRoles().get(i).isIsAuth()) {
                // Each match overwrites the current role, so with several matches the last one
                // stays current and one event is posted per match.
                UserSession.setCurrentRole(((RolesAndInfoResult) response.getData()).getUserRoles().get(i));
                // isDriverRole becomes true when the new current role's code is 2, or when the
                // app's package name equals the fixed ship package string.
                holder.activity.isDriverRole = Objects.requireNonNull(UserSession.getCurrentRole()).getCode() == 2
                        || "com.dorrotor.jppt.ship".equals(AppUtils.getAppPackageName());
                EventBus.getDefault().post(new MessageEvent(4, ((RolesAndInfoResult) response.getData()).getUserRoles().get(i)));
            }
        }
        dialog.dismiss();
    }
}
