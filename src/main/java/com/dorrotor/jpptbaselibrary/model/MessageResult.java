package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A station message (msgUuid); createdTime in epoch milliseconds. msgType "1" = a plain message
 * (msgReadStatus "1" = not read yet); msgProcessStatus "1" = a request still to be handled, of the kind
 * msgSubType ("11200"/"11201"), about the business record merchantMsgid.
 */
public class MessageResult implements Serializable {

    private String msgUuid;
    private String merchantMsgid;
    private String msgTitle;
    private String msgContent;
    private long createdTime;
    private String msgType;
    private String msgSubType;
    private String msgReadStatus;
    private String msgProcessStatus;

    public MessageResult() {
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public String getMerchantMsgid() {
        return merchantMsgid;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgSubType() {
        return msgSubType;
    }

    public String getMsgReadStatus() {
        return msgReadStatus;
    }

    public String getMsgProcessStatus() {
        return msgProcessStatus;
    }
}
