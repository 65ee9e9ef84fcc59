package com.dorrotor.hlbaselibrary.user.model;

import java.io.Serializable;

/**
 * A user record. userType 3 is an authorised app user (5 a vehicle owner, 1 an internal user),
 * userClassify 0 a person and 1 a company, verified 1 once the real name is checked. Some answers nest
 * the account record under userInfo.
 */
public class UserInfo implements Serializable {

    private String userId;
    private String phone;
    private String mobile;
    private int userType;
    private int userClassify;
    private String certNo;
    private String bizName;
    private int verified;
    private UserInfo userInfo;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserClassify() {
        return userClassify;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getBizName() {
        return bizName;
    }

    public int getVerified() {
        return verified;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
