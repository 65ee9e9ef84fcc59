/*
 * Request body for driver certification, built through setters. Three helpers turn chosen picker
 * entries into the values those setters take: getCommitDrivingType and getCommitQualifyCertId
 * return the chosen entry's id, and getCommmitGender parses it to an Integer. Each helper returns
 * null when nothing is chosen. The helpers neither read nor set any field, so callers must pass
 * their results to the setters themselves.
 */
package com.dorrotor.hlbaselibrary.model.request;

import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import java.io.Serializable;

/**
 * Driver certification: licence and qualification certificate, dates in epoch milliseconds.
 */
public class DriverRequest implements Serializable {

    private String uid;
    private String name;
    /**
     * Boxed types let gender and every date stay null when unknown instead of defaulting to 0.
     */
    private Integer gender;
    private String drivingType;
    private String driverLicenseNo;
    private String driverLicenseId;
    /**
     * Dates are epoch milliseconds, so 0 would mean the start of 1970 rather than "missing"; null
     * is the missing value.
     */
    private Long driverEffDate;
    private Long driverExpDate;
    private String qualifyCertNo;
    private String qualifyCertId;
    private Long qualifyEffDate;
    private Long qualifyExpDate;

    public DriverRequest() {
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        this.driverLicenseNo = driverLicenseNo;
    }

    public void setDriverLicenseId(String driverLicenseId) {
        this.driverLicenseId = driverLicenseId;
    }

    public void setDriverEffDate(Long driverEffDate) {
        this.driverEffDate = driverEffDate;
    }

    public void setDriverExpDate(Long driverExpDate) {
        this.driverExpDate = driverExpDate;
    }

    public void setQualifyCertNo(String qualifyCertNo) {
        this.qualifyCertNo = qualifyCertNo;
    }

    public void setQualifyCertId(String qualifyCertId) {
        this.qualifyCertId = qualifyCertId;
    }

    public void setQualifyEffDate(Long qualifyEffDate) {
        this.qualifyEffDate = qualifyEffDate;
    }

    public void setQualifyExpDate(Long qualifyExpDate) {
        this.qualifyExpDate = qualifyExpDate;
    }

    /**
     * A null selection gives null, so setDrivingType(getCommitDrivingType(null)) clears the field.
     */
    public String getCommitDrivingType(DictionaryResult.Dictionary drivingType) {
        return drivingType == null ? null : drivingType.getId();
    }

    public String getCommitQualifyCertId(FileResult qualifyCert) {
        return qualifyCert == null ? null : qualifyCert.getId();
    }

    /**
     * The gender code of the chosen entry, or null when none is chosen or its id is not a number.
     */
    public Integer getCommmitGender(DictionaryResult.Dictionary gender) {
        // Guards the getId call below against a null selection.
        if (gender == null) {
            return null;
        }
        try {
            // An id of "1" gives 1; a non-numeric id such as "male", an id with spaces, or a null
            // id throws NumberFormatException, which ends in null.
            return Integer.valueOf(gender.getId());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
