/*
 * Holds what was read from a business licence picture as a read-only bean. It has only a
 * no-argument constructor and getters, so its fields are filled from outside its own methods and
 * callers read them one at a time.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * What a business licence picture says; scnShow is the credit code, type the company type text, dates epoch milliseconds.
 */
public class BusinessLicensePicResult implements Serializable {

    private String companyName;
    private String scnShow;
    private String legalName;
    private String type;
    private String registCapital;
    private String businessScope;
    /**
     * Boxed Long, so a missing date stays null, and unboxing it to a primitive long throws
     * NullPointerException.
     */
    private Long startDate;
    private Long validDate;
    /**
     * Each region level is kept twice, as a name and then its code. The levels run province, city,
     * county, with village last.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String county;
    private String countyCode;
    private String village;

    public BusinessLicensePicResult() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getScnShow() {
        return scnShow;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getType() {
        return type;
    }

    public String getRegistCapital() {
        return registCapital;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getValidDate() {
        return validDate;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getVillage() {
        return village;
    }
}
