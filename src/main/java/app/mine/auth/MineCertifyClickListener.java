/*
 * On a click in the mine-page header, fetches the current user's member info on an io thread and
 * handles the result on the main thread. A failed code or a request error stops the progress bar
 * and toasts the message. If the data is missing or its user nature is -1, a yes/no dialog offers
 * certification. Otherwise the user roles are saved to the session and a role-choice dialog opens,
 * and RoleSelectListener handles its pick. RoleSwitchHolder hands this listener to those dialog
 * handlers.
 */
package app.mine.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.dorrotor.hlbaselibrary.dialog.RolesChooseDialog;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.jpptbaselibrary.header.MineFragmentHeader;

import app.transport.api.ApiClient;
import app.session.UserSession;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineCertifyClickListener implements View.OnClickListener {

    public final MineFragmentHeader header;

    public MineCertifyClickListener(MineFragmentHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // Shown before the request starts; both the success and the error consumer below stop it.
        ProgressDialogManager.startProgressBar(header.context);
        // Adding the subscription to the header's compositeDisposable lets the header dispose it,
        // so these callbacks stop once that set is disposed.
        header.compositeDisposable.add(ApiClient.getApi().getMember(UserSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        CommonResponse response = (CommonResponse) o;
                        ProgressDialogManager.stopProgressBar();
                        if (!response.codeSuccess()) {
                            ProgressDialogManager.stopProgressBar();
                            ToastUtils.showShort(response.getErrorMessage());
                            return;
                        }

                        // Null data counts as an uncertified user; the cast after || runs only
                        // when the data is non-null.
                        if (response.getData() == null || ((RolesAndInfoResult) response.getData()).getUserNature() == -1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(header.context);
                            builder.setMessage("您未进行任何认证，是否去认证？");
                            builder.setPositiveButton("是", new CertifyConfirmListener(new RoleSwitchHolder(MineCertifyClickListener.this)));
                            builder.setNegativeButton("否", new CertifyCancelListener(new RoleSwitchHolder(MineCertifyClickListener.this)));
                            builder.show();
                        } else {
                            UserSession.saveUserRoles(((RolesAndInfoResult) response.getData()).getUserRoles());
                            // The index this dialog reports is later applied to getAuthRolesList,
                            // so that list and this text array must be in the same order.
                            RolesChooseDialog dialog = RolesChooseDialog.newInstance("角色选择", ((RolesAndInfoResult) response.getData()).getAuthRolesTextArray());
                            dialog.listener = new RoleSelectListener(new RoleSwitchHolder(MineCertifyClickListener.this), response);
                            // header.context must be an AppCompatActivity, or this cast throws
                            // ClassCastException.
                            dialog.show(((AppCompatActivity) header.context).getSupportFragmentManager(), "");
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        ProgressDialogManager.stopProgressBar();
                        ToastUtils.showShort(throwable.getMessage());
                    }
                }));
    }

    /**
     * Wraps this listener so that dialog handlers can reach its header through owner.
     */
    protected static class RoleSwitchHolder {
        MineCertifyClickListener owner;

        RoleSwitchHolder(MineCertifyClickListener owner) {
            this.owner = owner;
        }
    }
}
