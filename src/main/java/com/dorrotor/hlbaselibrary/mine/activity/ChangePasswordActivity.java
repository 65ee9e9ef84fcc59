/*
 * Screen for changing either the login password or, when started with type 1, the pay password.
 * start() puts the type into the intent, and initView reads it back. For type 1, initView limits
 * both new-password fields to 6 numeric password characters. It then sets the matching title and
 * adds a space-stripping filter to both new-password fields. The binding class validates input and
 * submits on tap, reading passwordType and the three fields. The static toast methods show a
 * message on a given instance.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ArrayUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

/**
 * @Description:修改密码
 */
public class ChangePasswordActivity extends HLBaseActivity {

    @BindView(R2.id.changePasswordOldPasswordET)
    public EditText changePasswordOldPasswordET;
    @BindView(R2.id.changePasswordNewPasswordET)
    public EditText changePasswordNewPasswordET;
    @BindView(R2.id.changePasswordNewPasswordRepeatET)
    public EditText changePasswordNewPasswordRepeatET;
    @BindView(R2.id.toolbar)
    public HLCommonToolbar toolbar;

    /**
     * Value 1 selects the pay password; any other value, including the default 0, is handled as
     * the login password.
     */
    public int passwordType = 0;

    /**
     * If the inserted text contains spaces it is returned without them, so pasting "a b" enters
     * "ab". Otherwise null keeps the input unchanged. The old-password field does not get this
     * filter.
     */
    public InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> source.subSequence(start, end).toString().contains(" ") ? source.subSequence(start, end).toString().replace(" ", "") : null;

    @Override
    public int getLayoutId() {
        return R.layout.hlbase_activity_change_password;
    }

    @Override
    public void initView() {
        passwordType = getIntent().getIntExtra("type", 0);
        if (passwordType == 1) {
            // setFilters replaces any existing filters. These lines must therefore run before the
            // space filter is appended below, or they would remove it.
            changePasswordNewPasswordET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            changePasswordNewPasswordET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            changePasswordNewPasswordRepeatET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            changePasswordNewPasswordRepeatET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        toolbar.setTitle(passwordType == 1 ? "修改支付密码" : "修改密码");
        // ArrayUtils.add returns a new array with the filter appended, so the 6-character length
        // filter set for type 1 stays in force.
        changePasswordNewPasswordET.setFilters(ArrayUtils.add(changePasswordNewPasswordET.getFilters(), spaceFilter));
        changePasswordNewPasswordRepeatET.setFilters(ArrayUtils.add(changePasswordNewPasswordRepeatET.getFilters(), spaceFilter));
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(R.id.toolbar).init();
    }

    /**
     * Pass type 1 for the pay password; any other value opens login-password mode.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void toastMessage(ChangePasswordActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void toastNotice(ChangePasswordActivity activity, String msg) {
        activity.showToast(msg);
    }
}
