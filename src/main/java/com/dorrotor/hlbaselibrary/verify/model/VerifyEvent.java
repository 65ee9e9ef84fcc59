/*
 * Mutable holder for a verification request id and an int type code, exposed both as public fields
 * and through getters and setters.
 */
package com.dorrotor.hlbaselibrary.verify.model;

public class VerifyEvent {
    /**
     * 验证码的请求值
     */
    public String requestId;
    /**
     * 验证类型
     * */
    public int type;

    public VerifyEvent(String requestId, int type) {
        this.requestId = requestId;
        this.type = type;
    }

    /**
     * This constructor leaves type at Java's default of 0.
     */
    public VerifyEvent(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getType() {
        return type;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
