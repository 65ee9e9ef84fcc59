/*
 * Built only through setters and never read back here, since there are no getters. Any setter left
 * uncalled leaves its field null or 0.0, and that default goes out with the rest.
 */
package com.dorrotor.jpptbaselibrary.model.request;

import java.io.Serializable;

/**
 * Posts the shipping note of a waybill: volume, paper note files (ids comma-joined), password, where it was taken.
 */
public class UploadInvoiceRequest implements Serializable {

    private String waybill;
    private String invoiceId;
    /**
     * A double, so an unset volume reads as 0.0, a real zero rather than a missing value.
     */
    private double volume;
    private String waybillFileId;
    private String deliverPassword;
    private String deviceType;
    /**
     * If neither coordinate is set, the pair reads as the valid point 0.0, 0.0 rather than as
     * missing.
     */
    private double loadingLatitude;
    private double loadingLongitude;

    public UploadInvoiceRequest() {
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWaybillFileId(String waybillFileId) {
        this.waybillFileId = waybillFileId;
    }

    public void setDeliverPassword(String deliverPassword) {
        this.deliverPassword = deliverPassword;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLoadingLatitude(double loadingLatitude) {
        this.loadingLatitude = loadingLatitude;
    }

    public void setLoadingLongitude(double loadingLongitude) {
        this.loadingLongitude = loadingLongitude;
    }
}
