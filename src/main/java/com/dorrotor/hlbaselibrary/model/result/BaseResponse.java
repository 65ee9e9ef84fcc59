package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * Envelope of every server answer: a code, a message and the server time (epoch milliseconds as
 * text). A success carries SUCCESS_CODE;
 * any other code is a failure whose message says why (for example HL0400000006, which the login
 * screen reads as "password must be changed", with a JSON text in mesg).
 */
public class BaseResponse implements Serializable {

    private String code;
    private String mesg;
    private String timestamp;

    public BaseResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getMesg() {
        return mesg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The code of a successful call. Failure codes share the HL prefix (HL04..., HL05...).
     */
    public static final String SUCCESS_CODE = "HL0200000000";

    public boolean codeSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    /**
     * The server's message, shown to the user on failure (and on some successes); never null.
     */
    public String getErrorMessage() {
        return mesg == null ? "" : mesg;
    }
}
