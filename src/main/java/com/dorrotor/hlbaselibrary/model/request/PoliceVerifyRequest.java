package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * Compares an uploaded face photo with the police photo of the ID number; the answer is a similarity 0-100.
 */
public class PoliceVerifyRequest implements Serializable {

    private String idNo;
    private String faceFileId;
    private String name;

    public PoliceVerifyRequest() {
    }

    public PoliceVerifyRequest(String idNo, String faceFileId, String name) {
        this.idNo = idNo;
        this.faceFileId = faceFileId;
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getFaceFileId() {
        return faceFileId;
    }

    public String getName() {
        return name;
    }
}
