/*
 * Matches the shipping-note request field for field, with the note id, password and coordinates
 * named for receiving and unloading. It has setters only, and an uncalled setter leaves its field
 * null or 0.0.
 */
package com.dorrotor.jpptbaselibrary.model.request;

import java.io.Serializable;

/**
 * Posts the receiving note of a waybill: volume, paper note files (ids comma-joined), password, where it was taken.
 */
public class UploadReceiptRequest implements Serializable {

    private String waybill;
    private String receiptId;
    /**
     * An unset volume reads as 0.0, which cannot be told apart from a real zero volume.
     */
    private double volume;
    private String waybillFileId;
    private String receivingPassword;
    private String deviceType;
    /**
     * If neither coordinate is set, the pair stays at 0.0, 0.0, a valid point rather than a
     * missing one.
     */
    private double unloadLatitude;
    private double unloadLongitude;

    public UploadReceiptRequest() {
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWaybillFileId(String waybillFileId) {
        this.waybillFileId = waybillFileId;
    }

    public void setReceivingPassword(String receivingPassword) {
        this.receivingPassword = receivingPassword;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUnloadLatitude(double unloadLatitude) {
        this.unloadLatitude = unloadLatitude;
    }

    public void setUnloadLongitude(double unloadLongitude) {
        this.unloadLongitude = unloadLongitude;
    }
}
