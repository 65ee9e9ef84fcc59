/*
 * Holds one receiving address with contact, regions and the address line. All of it is read
 * through getters only.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * A receiving address; region fields are area codes, the x_ fields their names.
 */
public class ReceivingAddressResult implements Serializable {

    /**
     * The id names this address record among the user's addresses.
     */
    private String id;
    private String name;
    private String tel;
    private String province;
    private String province_;
    private String city;
    private String city_;
    private String county;
    private String county_;
    /**
     * The address line completes the location below province, city and county.
     */
    private String address;

    public ReceivingAddressResult() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_() {
        return province_;
    }

    public String getCity() {
        return city;
    }

    public String getCity_() {
        return city_;
    }

    public String getCounty() {
        return county;
    }

    public String getCounty_() {
        return county_;
    }

    public String getAddress() {
        return address;
    }
}
