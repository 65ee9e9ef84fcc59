/*
 * Holds what was read from the front of an ID card as a read-only bean. Fields are filled from
 * outside its own methods and read through getters only.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * What the front of an ID card says; dob in epoch milliseconds, village the street address.
 */
public class FrontIdentityResult implements Serializable {

    private String name;
    private String idNumber;
    private String sex;
    private String nationality;
    /**
     * A primitive long, so a missing birth date reads as 0, the epoch, rather than null.
     */
    private long dob;
    /**
     * Region levels come as name and code pairs, in the order province, city, county, then
     * village.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String county;
    private String countyCode;
    private String village;

    public FrontIdentityResult() {
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public long getDob() {
        return dob;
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
