package com.dorrotor.hlbaselibrary.model;

import java.io.Serializable;

/**
 * A newer app version: its number, notes, size in MB, type ("0" forced) and download URL.
 */
public class UpdateBean implements Serializable {

    private String appVersion;
    private String updateComment;
    private String size;
    private String updateType;
    private String urlPath;

    public UpdateBean() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUpdateComment() {
        return updateComment;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
