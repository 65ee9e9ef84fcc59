/*
 * Carries the latest driver application as a read-only bean. It groups the driving licence and the
 * qualification certificate, each with a number, a file id, a URL and effective and expiry dates,
 * plus the audit outcome. Fields are only read through getters.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * The latest driver application; applyStatus 2 = rejected with applyAuditMemo. Dates epoch milliseconds.
 */
public class LatestDriverResult implements Serializable {

    private String name;
    /**
     * gender is an int and gender_ a string, and each has its own getter; the same pairing holds
     * for drivingType and drivingType_.
     */
    private int gender;
    private String gender_;
    private String drivingType;
    private String drivingType_;
    private String driverLicenseNo;
    private String driverLicenseId;
    private String driverLicenseUrl;
    /**
     * All four dates are primitive longs, so a missing date reads as 0 rather than null.
     */
    private long driverEffDate;
    private long driverExpDate;
    private String qualifyCertNo;
    private String qualifyCertId;
    private String qualifyCertUrl;
    private long qualifyEffDate;
    private long qualifyExpDate;
    /**
     * A primitive int, so a missing status reads as 0. The audit memo only carries meaning when
     * the status is 2.
     */
    private int applyStatus;
    private String applyAuditMemo;

    public LatestDriverResult() {
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getGender_() {
        return gender_;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public String getDrivingType_() {
        return drivingType_;
    }

    public String getDriverLicenseNo() {
        return driverLicenseNo;
    }

    public String getDriverLicenseId() {
        return driverLicenseId;
    }

    public String getDriverLicenseUrl() {
        return driverLicenseUrl;
    }

    public long getDriverEffDate() {
        return driverEffDate;
    }

    public long getDriverExpDate() {
        return driverExpDate;
    }

    public String getQualifyCertNo() {
        return qualifyCertNo;
    }

    public String getQualifyCertId() {
        return qualifyCertId;
    }

    public String getQualifyCertUrl() {
        return qualifyCertUrl;
    }

    public long getQualifyEffDate() {
        return qualifyEffDate;
    }

    public long getQualifyExpDate() {
        return qualifyExpDate;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyAuditMemo() {
        return applyAuditMemo;
    }
}
