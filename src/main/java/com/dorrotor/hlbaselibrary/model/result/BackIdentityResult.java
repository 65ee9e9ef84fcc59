package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * What the back of an ID card says: issuing office and validity (epoch milliseconds).
 */
public class BackIdentityResult implements Serializable {

    private String signGov;
    private Long signDate;
    private Long expireDate;

    public BackIdentityResult() {
    }

    public String getSignGov() {
        return signGov;
    }

    public Long getSignDate() {
        return signDate;
    }

    public Long getExpireDate() {
        return expireDate;
    }
}
