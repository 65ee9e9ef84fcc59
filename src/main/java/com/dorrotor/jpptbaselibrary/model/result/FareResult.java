/*
 * Holds one income row as read-only data: every field but volumeUnit has a getter, and no method
 * here assigns a field. Unfilled amounts read as 0.0 and unfilled texts as null.
 */
package com.dorrotor.jpptbaselibrary.model.result;

import java.io.Serializable;

/**
 * Freight earned on one waybill; incomeStatus is the text "已结算" once settled; createdTime epoch
 * milliseconds as text. settledSum/unsettleSum are the user's totals, read from the first row.
 */
public class FareResult implements Serializable {

    private String waybillCode;
    private String cargoName;
    private double freightVolume;
    private String volumeUnit;
    private String volumeUnit_;
    private String deliveryCity_;
    private String deliveryCounty_;
    private String receivingCity_;
    private String receivingCounty_;
    private double freightIncome;
    private double otherIncome;
    /**
     * Stored, not summed from freightIncome and otherIncome, so the three need not agree: 100.0
     * and 20.0 can sit beside a total other than 120.0.
     */
    private double totalIncome;
    /**
     * Settlement is known only by comparing this exact text; any other value, null included, reads
     * as unsettled.
     */
    private String incomeStatus;
    private String createdTime;
    /**
     * Both totals repeat on each row, so adding them across rows is wrong: over 20 rows that
     * counts them 20 times.
     */
    private double settledSum;
    private double unsettleSum;

    public FareResult() {
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public String getCargoName() {
        return cargoName;
    }

    public double getFreightVolume() {
        return freightVolume;
    }

    public String getVolumeUnit_() {
        return volumeUnit_;
    }

    public String getDeliveryCity_() {
        return deliveryCity_;
    }

    public String getDeliveryCounty_() {
        return deliveryCounty_;
    }

    public String getReceivingCity_() {
        return receivingCity_;
    }

    public String getReceivingCounty_() {
        return receivingCounty_;
    }

    public double getFreightIncome() {
        return freightIncome;
    }

    public double getOtherIncome() {
        return otherIncome;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public String getIncomeStatus() {
        return incomeStatus;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getSettledSum() {
        return settledSum;
    }

    public double getUnsettleSum() {
        return unsettleSum;
    }
}
