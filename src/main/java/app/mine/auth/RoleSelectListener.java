/*
 * Handles a pick in the role-choice dialog. It takes the chosen role by index from the response's
 * authorized-role list and makes it the session's current role. It then writes the picked label
 * into the header's roles text, posts a MessageEvent with code 4 and that role on the default
 * EventBus, and dismisses the dialog.
 */
package app.mine.auth;

import androidx.fragment.app.DialogFragment;

import com.dorrotor.hlbaselibrary.dialog.RolesChooseDialog;
import com.dorrotor.hlbaselibrary.model.events.MessageEvent;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;

import java.util.List;

import app.session.UserSession;
import org.greenrobot.eventbus.EventBus;

public class RoleSelectListener implements RolesChooseDialog.RoleSelectListener {
    public final MineCertifyClickListener.RoleSwitchHolder holder;
    public final CommonResponse response;

    public RoleSelectListener(MineCertifyClickListener.RoleSwitchHolder holder, CommonResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onRoleSelected(DialogFragment dialogFragment, int index, String s) {
        List<RolesAndInfoResult.UserRolesBean> rolesBeanList =
                ((RolesAndInfoResult) response.getData()).getAuthRolesList();
        // An index outside getAuthRolesList makes get throw IndexOutOfBoundsException, and the
        // dialog is then not dismissed.
        UserSession.setCurrentRole(rolesBeanList.get(index));
        holder.owner.header.tvRoles.setText(s);
        EventBus.getDefault().post(new MessageEvent(4, rolesBeanList.get(index)));
        dialogFragment.dismiss();
    }
}
