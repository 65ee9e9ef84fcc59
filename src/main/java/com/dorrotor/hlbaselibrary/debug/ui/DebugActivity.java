/*
 * Debug screen with two actions, and both open TextActivity with text and a scrollToBottom flag.
 * Tapping the user-info row builds a summary of the current session: the login mode, the phone
 * number or the user name and password read from the "userModule" MMKV store, and the user id.
 * Tapping the network-error-log row reads NetworkErrorLog.txt from the app's external files
 * directory and shows it scrolled to the end. Long-pressing the same row clears the log through
 * LogFileHelper and shows a toast with the result.
 */
package com.dorrotor.hlbaselibrary.debug.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.UserSession;
import app.common.LogFileHelper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.R2;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseActivity;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

import java.io.File;

public class DebugActivity extends HLBaseActivity {

    /**
     * Filled in by DebugActivity_ViewBinding, which also wires both click handlers.
     */
    @BindView(R2.id.tvNetworkErrorLog)
    public TextView tvNetworkErrorLog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initView() {
        // Returning true consumes the long press, so releasing the finger does not also trigger
        // the click that would open the log.
        tvNetworkErrorLog.setOnLongClickListener(v -> {
            boolean result = LogFileHelper.getInstance().clearLog();
            showToast(result ? "清除成功" : "清除失败");
            return true;
        });
    }

    /**
     * One handler serves both rows and branches on the view id.
     */
    @OnClick({R2.id.tvCurrentUserInfo, R2.id.tvNetworkErrorLog})
    public void onClick(View v) {
        // Login mode 0 is shown as phone login and reads userPhone. Every other value takes the
        // else branch and reads userName and password.
        if (v.getId() == R.id.tvCurrentUserInfo) {
            StringBuilder info = new StringBuilder();
            info.append("当前用户登录方式：")
                    .append(UserSession.getLoginMode() == 0 ? "手机号登录" : "密码登录")
                    .append("\n");
            if (UserSession.getLoginMode() == 0) {
                String userPhone = MMKVHelper.getInstance("userModule").getString("userPhone");
                info.append("手机号：").append(userPhone).append("\n");
            } else {
                String userName = MMKVHelper.getInstance("userModule").getString("userName");
                String password = MMKVHelper.getInstance("userModule").getString("password");
                info.append("用户名：").append(userName).append("\n");
                info.append("密码：").append(password).append("\n");
            }
            // Throws NullPointerException if getLoginInfo() returns null.
            info.append("用户Id：").append(UserSession.getLoginInfo().getUserId()).append("\n");
            // scrollToBottom is false so the summary opens at its first line.
            Intent intent = new Intent(mContext, TextActivity.class);
            intent.putExtra("text", info.toString());
            intent.putExtra("scrollToBottom", false);
            startActivity(intent);
        } else if (v.getId() == R.id.tvNetworkErrorLog) {
            //打开网络异常输出的log文件
            String networkErrorLog = FileIOUtils.readFile2String(new File(Utils.getApp().getExternalFilesDir(null), "NetworkErrorLog.txt"));
            Intent intent = new Intent(mContext, TextActivity.class);
            intent.putExtra("text", networkErrorLog);
            // true makes TextActivity open at the end of the log text.
            intent.putExtra("scrollToBottom", true);
            startActivity(intent);
        }
    }
}
