package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * A sent verification code: seconds until another may be sent.
 */
public class RegisterCodeResult implements Serializable {

    private int seconds;

    public RegisterCodeResult() {
    }

    public int getSeconds() {
        return seconds;
    }
}
