package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * The shipping note (发货单) of a waybill: the volume, the scene photos and paper notes (ids comma-joined,
 * URLs in the same order), and whether the paper notes may still be changed.
 */
public class Invoice implements Serializable {

    private String id;
    private double rFreightVolume;
    private String photoFileId;
    private List<String> photoFileUrl;
    private String waybillFileId;
    private List<String> waybillFileUrl;
    private boolean paperEditable;

    public Invoice() {
    }

    public String getId() {
        return id;
    }

    public double getrFreightVolume() {
        return rFreightVolume;
    }

    public String getPhotoFileId() {
        return photoFileId;
    }

    public List<String> getPhotoFileUrl() {
        return photoFileUrl;
    }

    public String getWaybillFileId() {
        return waybillFileId;
    }

    public List<String> getWaybillFileUrl() {
        return waybillFileUrl;
    }

    public boolean isPaperEditable() {
        return paperEditable;
    }
}
