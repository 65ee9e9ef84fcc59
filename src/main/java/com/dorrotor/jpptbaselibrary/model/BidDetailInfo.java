package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * One bid of a bidding round: who bid (carrier member, driver), how much volume, at what unit price.
 */
public class BidDetailInfo implements Serializable {

    private String id;
    private long carrierMemberId;
    private long driverId;
    private double freightVolume;
    private double carrierUnitPrice;

    public BidDetailInfo() {
    }

    public String getId() {
        return id;
    }

    public long getCarrierMemberId() {
        return carrierMemberId;
    }

    public long getDriverId() {
        return driverId;
    }

    public double getFreightVolume() {
        return freightVolume;
    }

    public double getCarrierUnitPrice() {
        return carrierUnitPrice;
    }
}
