/*
 * An OkHttp Authenticator that answers a 401 for a logged-in user by trading the stored refresh
 * token for new login data through a synchronous call to the refresh endpoint. On success it saves
 * the new LoginInfo to MMKV and UserSession, then returns the original request with the new
 * Authorization header so OkHttp retries it. On an HTTP failure or empty data it posts
 * SessionExpiredDialog to the top activity. Every other path returns null, so OkHttp stops and the
 * 401 reaches the caller.
 */
package app.network;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.user.model.LoginInfo;
import com.dorrotor.hlbaselibrary.util.LogoutUtil;
import com.dorrotor.hlbaselibrary.util.MMKVHelper;

import app.session.UserSession;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * 拦截401
 */
public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.code() == 401 && UserSession.isLoggedIn()) {
            if (UserSession.getLoginInfo() == null) {
                return null;
            }
            // The refresh token is read before clearLoginInfo, which would otherwise discard it;
            // if the refresh then fails, the session stays cleared.
            final String refreshToken = UserSession.getLoginInfo().getRefreshToken().getValue();
            UserSession.clearLoginInfo();
            // execute() blocks this OkHttp thread because the retried request has to be returned
            // from this method.
            retrofit2.Response<CommonResponse<LoginInfo>> loginResponse = ApiServiceHolder.getApi().refreshToken(refreshToken).execute();//同步执行
            if (!loginResponse.isSuccessful()) {
                Activity topActivity = ActivityUtils.getTopActivity();
                LogoutUtil logoutUtil = new LogoutUtil(topActivity);
                if (topActivity != null) {
                    topActivity.runOnUiThread(new SessionExpiredDialog(this, topActivity, logoutUtil));
                }
            } else {
                CommonResponse<LoginInfo> loginContainer = loginResponse.body();
                if (loginContainer == null || loginContainer.getData() == null) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    LogoutUtil logoutUtil = new LogoutUtil(topActivity);
                    if (topActivity != null) {
                        topActivity.runOnUiThread(new SessionExpiredDialog(this, topActivity, logoutUtil));
                    }
                } else {
                    //设置刷新后token
                    MMKVHelper.getInstance("userModule").put("loginInfo", GsonUtils.toJson(loginContainer.getData()));
                    UserSession.loginInfo = loginContainer.getData();

                    // Removing the old header first leaves the retry with exactly one
                    // Authorization value.
                    return response.request().newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", loginContainer.getData().getCommitValue())
                            .build();
                }
            }
        }
        return null;
    }
}
