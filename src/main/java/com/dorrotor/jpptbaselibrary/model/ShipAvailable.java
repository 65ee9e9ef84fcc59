/*
 * Holds one vessel record as a plain data object, with public fields mirrored by getter and setter
 * pairs. It is exposed through TitledItem with the vessel name as its title. Unlike the vehicle
 * record, its load and length are doubles rather than ints.
 */
package com.dorrotor.jpptbaselibrary.model;

import dialog.picture.item.TitledItem;

public class ShipAvailable implements TitledItem {

    public String subjectId;
    public String subjectName;
    public String subjectCode;
    public String subjectHgCode;
    public String vesselId;
    public String vesselType;
    public String vesselType_;
    public String name;
    /**
     * Doubles, so fractional tonnage and length values are kept; when unset, both read as 0.0.
     */
    public double loadTon;
    public double length;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectHgCode() {
        return subjectHgCode;
    }

    public void setSubjectHgCode(String subjectHgCode) {
        this.subjectHgCode = subjectHgCode;
    }

    public String getVesselId() {
        return vesselId;
    }

    public void setVesselId(String vesselId) {
        this.vesselId = vesselId;
    }

    public String getVesselType() {
        return vesselType;
    }

    public void setVesselType(String vesselType) {
        this.vesselType = vesselType;
    }

    public String getVesselType_() {
        return vesselType_;
    }

    public void setVesselType_(String vesselType_) {
        this.vesselType_ = vesselType_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLoadTon() {
        return loadTon;
    }

    public void setLoadTon(double loadTon) {
        this.loadTon = loadTon;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }


    /**
     * Returns name, not subjectName, so the title is null until name is set, even if subjectName
     * is filled.
     */
    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Always false whatever the field values, so no vessel is ever reported disabled.
     */
    @Override
    public boolean isDisabled() {
        return false;
    }
}
