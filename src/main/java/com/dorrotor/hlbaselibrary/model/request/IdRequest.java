package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * A request that names one record by id.
 */
public class IdRequest implements Serializable {

    private String id;

    public IdRequest() {
    }

    public IdRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
