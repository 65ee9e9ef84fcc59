/*
 * Holds one published capacity as read-only data: it has getters for the id, the weight, the two
 * time bounds and the underscore-suffixed region fields, but none for the plain region fields. No
 * method here assigns a field, so the values come from outside this class.
 */
package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A published capacity (运力预报): from where to where, when (epoch milliseconds as text), and the
 * most it can carry.
 */
public class TransportForecast implements Serializable {

    private String id;
    /**
     * Left at 0.0 when never filled in, and a reader cannot tell that apart from a real zero.
     */
    private double carryingWeight;
    private String deliveryProvince;
    private String deliveryProvince_;
    private String deliveryCity;
    private String deliveryCity_;
    private String deliveryCounty;
    private String deliveryCounty_;
    /**
     * Both time bounds are text, so a reader must parse them before comparing; a null or empty
     * value is returned as is.
     */
    private String deliveryStartDateTimeStamp;
    private String deliveryEndDateTimeStamp;
    private String receivingProvince;
    private String receivingProvince_;
    private String receivingCity;
    private String receivingCity_;
    private String receivingCounty;
    private String receivingCounty_;

    public TransportForecast() {
    }

    public String getId() {
        return id;
    }

    public double getCarryingWeight() {
        return carryingWeight;
    }

    public String getDeliveryProvince_() {
        return deliveryProvince_;
    }

    public String getDeliveryCity_() {
        return deliveryCity_;
    }

    public String getDeliveryCounty_() {
        return deliveryCounty_;
    }

    public String getDeliveryStartDateTimeStamp() {
        return deliveryStartDateTimeStamp;
    }

    public String getDeliveryEndDateTimeStamp() {
        return deliveryEndDateTimeStamp;
    }

    public String getReceivingProvince_() {
        return receivingProvince_;
    }

    public String getReceivingCity_() {
        return receivingCity_;
    }

    public String getReceivingCounty_() {
        return receivingCounty_;
    }
}
