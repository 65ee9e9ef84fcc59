/*
 * Describes an uploaded file by its id, its main URL and extra picture URLs, name and extension.
 * It also holds a caption that callers set for themselves. All fields have setters, so the object
 * can be built or changed after it is created.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * An uploaded file: id and URL (stUrl/mtUrl small and medium pictures). title is a local caption.
 */
public class FileResult implements Serializable {

    private String id;
    private String url;
    private String stUrl;
    private String mtUrl;
    private String ext;
    private String name;
    private String title;

    public FileResult() {
    }

    /**
     * Sets only id and url; stUrl, mtUrl, ext, name and title stay null until set.
     */
    public FileResult(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStUrl(String stUrl) {
        this.stUrl = stUrl;
    }

    public void setMtUrl(String mtUrl) {
        this.mtUrl = mtUrl;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The caption is kept beside the server fields and changed only through this setter.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
