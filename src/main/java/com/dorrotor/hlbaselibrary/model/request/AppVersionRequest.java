/*
 * Carries the product id and the installed version for the version check. The two-argument
 * constructor fills both at once, while the no-argument constructor and the setters let it be
 * built step by step.
 */
package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * Asks whether a newer version of the product exists.
 */
public class AppVersionRequest implements Serializable {

    private String productId;
    private String appVersion;

    public AppVersionRequest() {
    }

    public AppVersionRequest(String productId, String appVersion) {
        this.productId = productId;
        this.appVersion = appVersion;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
