package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The member and its roles. userNature: -1 not certified, 0 a person, 1 a company.
 * personalIdentity/companyIdentity: the user holds that member identity; faceVerified 1 once the face
 * check is done; faceSwitch whether the face check is required.
 */
public class RolesAndInfoResult implements Serializable {

    private int userNature;
    private List<UserRolesBean> userRoles;
    private boolean personalIdentity;
    private boolean companyIdentity;
    private boolean realNameVerified;
    private boolean faceSwitch;
    private int faceVerified;

    public RolesAndInfoResult() {
    }

    public int getUserNature() {
        return userNature;
    }

    public List<UserRolesBean> getUserRoles() {
        return userRoles;
    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    public int getFaceVerified() {
        return faceVerified;
    }

    public boolean hasPersonalIdentity() {
        return personalIdentity;
    }

    public boolean hasCompanyIdentity() {
        return companyIdentity;
    }

    public boolean faceSwitch() {
        return faceSwitch;
    }

    /**
     * A person (or a user not yet certified) may take the personal member type.
     */
    public boolean canPersonalClick() {
        return userNature == -1 || userNature == 0;
    }

    /**
     * A company (or a user not yet certified) may take the company member type.
     */
    public boolean canCompanyClick() {
        return userNature == -1 || userNature == 1;
    }

    /**
     * The roles already granted (isAuth), in server order.
     */
    public List<UserRolesBean> getAuthRolesList() {
        List<UserRolesBean> list = new ArrayList<>();
        if (userRoles != null) {
            for (UserRolesBean bean : userRoles) {
                if (bean != null && bean.isIsAuth()) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * The texts of getAuthRolesList, in the same order.
     */
    public String[] getAuthRolesTextArray() {
        List<UserRolesBean> list = getAuthRolesList();
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = list.get(i).getText();
        }
        return texts;
    }

    /**
     * A role: code (2 driver, 5 ship/vehicle owner...), its name, whether granted, and the member acting in it.
     */
    public static class UserRolesBean implements Serializable {

        private int code;
        private String text;
        private boolean isAuth;
        private BasicMember data;

        public UserRolesBean() {
        }

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

        public boolean isIsAuth() {
            return isAuth;
        }

        public BasicMember getData() {
            return data;
        }
    }
}
