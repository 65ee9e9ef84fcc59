/*
 * Request body for saving a receiving address. An unset (null) id adds a new address, while a set
 * id changes that address. Callers fill it through setters only.
 */
package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * A receiving address to add (id null) or change; region fields are area codes.
 */
public class ReceivingAddressRequest implements Serializable {

    private String id;
    private String ownerId;
    private String name;
    private String tel;
    /**
     * Province, city and county take area codes, such as AddressBean.getCode values, not names;
     * address holds the rest.
     */
    private String province;
    private String city;
    private String county;
    private String address;

    public ReceivingAddressRequest() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
