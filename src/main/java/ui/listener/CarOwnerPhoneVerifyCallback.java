/*
 * Decides from the server's owner record whether registration can go ahead with the entered phone.
 * If the record's mobile differs from cvPhone, a non-cancelable overwrite dialog is shown. If it
 * matches, status is set to 1 and submitRegistration runs. If the record or its user info is
 * missing, submitRegistration runs with whatever data came back. A failure only shows the error
 * message.
 */
package ui.listener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.ui.activity.CarOwnerInfoActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;

import io.reactivex.functions.Consumer;

public class CarOwnerPhoneVerifyCallback implements Consumer {

    /**
     * Supplies the context, the phone field and the status field that this callback reads and
     * changes.
     */
    public final CarOwnerInfoActivity activity;

    public CarOwnerPhoneVerifyCallback(CarOwnerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object baseResponse) {
        ProgressDialogManager.stopProgressBar();
        CommonResponse<DetailInfo> response = (CommonResponse<DetailInfo>) baseResponse;
        if (response.codeSuccess()) {
            if (response.getData() != null && response.getData().getOwnerUserDetailDto() != null && response.getData().getOwnerUserDetailDto().getUserInfo() != null) {
                // The entered value is the receiver of equals, so a null registered mobile
                // compares unequal and leads to the dialog.
                if (!activity.cvPhone.getInputValue().equals(response.getData().getOwnerUserDetailDto().getUserInfo().getMobile())) {
                    // The ID card is registered under another phone: ask whether to overwrite it
                    String mobile = response.getData().getOwnerUserDetailDto().getUserInfo().getMobile();
                    // Inflated without a parent because AlertDialog.Builder.setView attaches it to
                    // the dialog.
                    View view = LayoutInflater.from(activity.mContext).inflate(R.layout.hlbase_view_protocol, null);
                    // SpanUtils applies the color and size setters to the segment appended just
                    // before them, so only the mobile number is red and resized.
                    SpanUtils.with((TextView) view.findViewById(R.id.tvProtocol))
                            .append("身份证号已存在，是否覆盖！核对联系电话：")
                            .append(mobile).setForegroundColor(ContextCompat.getColor(activity.mContext, R.color.red))
                            .setFontSize(14, true).create();
                    // The dialog is not cancelable, so the user must choose cancel or overwrite.
                    // Neither choice calls submitRegistration or changes status.
                    new AlertDialog.Builder(activity.mContext).setMessage("重要提示").setCancelable(false)
                            .setView(view).setNegativeButton("取消", new DismissDialogClickListener(activity))
                            .setPositiveButton("覆盖", new OverwritePhoneClickListener(activity, mobile)).show();
                } else {
                    // Assigned first, so status is already 1 when submitRegistration runs.
                    activity.status = 1;
                    CarOwnerInfoActivity.submitRegistration(activity, response.getData());
                }
            } else {
                // In this branch status is left unchanged, and the data passed on may be null.
                CarOwnerInfoActivity.submitRegistration(activity, response.getData());
            }
        } else {
            activity.showToast(response.getErrorMessage());
        }
    }

}
