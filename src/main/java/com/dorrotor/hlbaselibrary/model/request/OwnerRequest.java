package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * Registers the user as an owner; type 0 = certify as owner, 1 = verify an owner.
 */
public class OwnerRequest implements Serializable {

    private String userId;
    private int type;

    public OwnerRequest() {
    }

    public OwnerRequest(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }
}
