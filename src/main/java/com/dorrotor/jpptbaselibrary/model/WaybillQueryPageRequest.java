package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * One page of the user's waybills in one state ("00" to ship, "30" to receive, "99" completed);
 * appType "1" vehicle app, "2" ship app; roleType the role acting ("4" ship owner).
 */
public class WaybillQueryPageRequest implements Serializable {

    private int page;
    private int pageSize;
    private String waybillStatus;
    private String appType;
    private String roleType;

    public WaybillQueryPageRequest() {
    }

    public WaybillQueryPageRequest(int page, int pageSize, String waybillStatus, String appType, String roleType) {
        this.page = page;
        this.pageSize = pageSize;
        this.waybillStatus = waybillStatus;
        this.appType = appType;
        this.roleType = roleType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getWaybillStatus() {
        return waybillStatus;
    }

    public String getAppType() {
        return appType;
    }

    public String getRoleType() {
        return roleType;
    }
}
