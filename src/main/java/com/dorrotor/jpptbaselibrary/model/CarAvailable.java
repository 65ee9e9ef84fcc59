/*
 * Holds one vehicle record as a plain data object whose public fields can be read and written
 * either directly or through the matching getter and setter pairs. Through the TitledItem
 * interface it reports its plate number as its title and itself as never disabled, so a list of
 * these can be handed to code that works on TitledItem.
 */
package com.dorrotor.jpptbaselibrary.model;

import dialog.picture.item.TitledItem;

public class CarAvailable implements TitledItem {

    /**
     * Every field is public and starts at the Java default until it is set: null for the strings
     * and 0 for the ints.
     */
    public String subjectId;
    public String subjectName;
    public int length;
    public int loadCapacity;
    public String subjectCode;
    public String subjectHgCode;
    /**
     * Stored as text, separate from the int subjectType below; no code here keeps the two in step.
     */
    public String subjectType_;
    public int subjectType;
    public String fuelType;
    public String plateNumber;
    public String vehicleId;
    public String vehicleType;
    public String vehicleType_;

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

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLoadCapacity() {
        return loadCapacity;
    }

    public void setLoadCapacity(int loadCapacity) {
        this.loadCapacity = loadCapacity;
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

    public String getSubjectType_() {
        return subjectType_;
    }

    public void setSubjectType_(String subjectType_) {
        this.subjectType_ = subjectType_;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleType_() {
        return vehicleType_;
    }

    public void setVehicleType_(String vehicleType_) {
        this.vehicleType_ = vehicleType_;
    }


    /**
     * Returns plateNumber unchanged, so the title is null when no plate number has been set.
     */
    @Override
    public String getTitle() {
        return plateNumber;
    }

    /**
     * Always false: no field is consulted, so a record never reports itself disabled.
     */
    @Override
    public boolean isDisabled() {
        return false;
    }
}
