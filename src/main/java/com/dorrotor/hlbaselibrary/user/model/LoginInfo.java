package com.dorrotor.hlbaselibrary.user.model;

import android.text.TextUtils;
import com.dorrotor.hlbaselibrary.certification.model.result.DetailUserInfo;
import java.io.Serializable;

/**
 * The login token with the logged-in user. It is stored as JSON (GsonUtils) and passed in
 * intents, so it stays a plain Serializable bean.
 */
public class LoginInfo implements Serializable {

    private String value;
    private String tokenType;
    private RefreshToken refreshToken;
    private String userId;
    private String realname;
    private String phone;
    private int userType;
    private UserInfo userInfo;
    private DetailUserInfo.EntExtInfoBean entExtInfo;

    public LoginInfo() {
    }

    public String getValue() {
        return value;
    }

    public String getTokenType() {
        return tokenType;
    }

    public RefreshToken getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public int getUserType() {
        return userType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public DetailUserInfo.EntExtInfoBean getEntExtInfo() {
        return entExtInfo;
    }

    /**
     * The user id as a number, 0 when it is missing or not numeric.
     */
    public long getLongUserId() {
        try {
            return Long.parseLong(userId);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * The full value of the Authorization header, e.g. "Bearer abc". The type defaults to Bearer.
     */
    public String getCommitValue() {
        String type = TextUtils.isEmpty(tokenType) ? "Bearer" : tokenType;
        return type + " " + value;
    }

    /**
     * The token that buys a new login after a 401.
     */
    public static class RefreshToken implements Serializable {

        private String value;
        private long expiration;

        public RefreshToken() {
        }

        public String getValue() {
            return value;
        }

        public long getExpiration() {
            return expiration;
        }
    }
}
