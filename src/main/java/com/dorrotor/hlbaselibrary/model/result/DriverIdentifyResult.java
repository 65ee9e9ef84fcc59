package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * What a driving licence picture says; level is the driving type text, dates epoch milliseconds (vaildYear = valid until).
 */
public class DriverIdentifyResult implements Serializable {

    private String name;
    private String sex;
    private String licenseNumber;
    private String level;
    private String provinceCode;
    private long startDate;
    private long vaildYear;

    public DriverIdentifyResult() {
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLevel() {
        return level;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getVaildYear() {
        return vaildYear;
    }
}
