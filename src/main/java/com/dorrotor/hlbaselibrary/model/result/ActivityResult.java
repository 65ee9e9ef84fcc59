package com.dorrotor.hlbaselibrary.model.result;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * An activity (banner or splash ad): picture, seconds shown, and where a tap leads when isRedirect is "1".
 */
public class ActivityResult implements Serializable {

    private String name;
    private String pictureUrl;
    private int displayDuration;
    private String isRedirect;
    private String redirectUrl;

    public ActivityResult() {
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean canRedirect() {
        return "1".equals(isRedirect) && !TextUtils.isEmpty(redirectUrl);
    }
}
