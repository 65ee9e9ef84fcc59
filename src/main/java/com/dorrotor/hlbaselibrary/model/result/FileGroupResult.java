package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * A stored file of a group: id and URL.
 */
public class FileGroupResult implements Serializable {

    private String id;
    private String url;

    public FileGroupResult() {
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
