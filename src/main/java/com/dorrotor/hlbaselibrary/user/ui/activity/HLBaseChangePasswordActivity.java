/*
 * Screen for setting a new password. start passes a request id as the "reqId" extra, and initView
 * reads it back and installs a filter that strips spaces from both password fields. Submission
 * happens in the view binding's click handler, which passes the server response to onSubmitResult.
 * That method hides the progress bar, shows the server message and closes the screen on success.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.ProgressDialogManager;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class HLBaseChangePasswordActivity extends HLBaseActivity {

    @BindView(R2.id.edPassWord)
    public EditText edPassWord;
    @BindView(R2.id.edMakeSurePassword)
    public EditText edMakeSurePassword;

    /**
     * Request id taken from the launching intent and sent with the reset request; it is null if
     * the activity was started without the "reqId" extra.
     */
    public String requestId;

    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;

    /**
     * Returning null keeps the typed text unchanged; returning a copy without spaces replaces the
     * insertion, so pasting "ab c" inserts "abc".
     */
    public InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
        String input = source.subSequence(start, end).toString();
        if (input.contains(" ")) return input.replace(" ", "");
        return null;
    };

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, HLBaseChangePasswordActivity.class);
        intent.putExtra("reqId", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_reset_password;
    }

    @Override
    public void initView() {
        requestId = getIntent().getStringExtra("reqId");
        edPassWord.setFilters(new InputFilter[]{spaceFilter});
        edMakeSurePassword.setFilters(new InputFilter[]{spaceFilter});
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(R.id.toolbar)
                .init();
    }


    public void onSubmitResult(CommonResponse data) {
        ProgressDialogManager.stopProgressBar();
        // The server message is shown whether or not the reset succeeded; only success closes the
        // screen.
        showToast(data.getErrorMessage());
        if (data.codeSuccess()) {
            finish();
        }
    }
}
