package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A cargo offer of the platform. transactionType "1" = bidding (rountId names the round), else
 * a fixed price; allTransport = the whole volume must be taken. Times are epoch milliseconds; x_
 * fields are the names of code fields x.
 */
public class PlatformSource implements Serializable {

    private String id;
    private String rountId;
    private String cargoId;
    private String cargoCode;
    private String cargoName;
    private String transactionType;
    private boolean allTransport;
    private long createdTimestamp;
    private String deliveryProvince;
    private String deliveryProvince_;
    private String deliveryCity;
    private String deliveryCity_;
    private String deliveryCounty;
    private String deliveryCounty_;
    private String deliveryFullAddress;
    private long deliveryStartDateTimestamp;
    private long deliveryEndDateTimestamp;
    private String receivingProvince;
    private String receivingProvince_;
    private String receivingCity;
    private String receivingCity_;
    private String receivingCounty;
    private String receivingCounty_;
    private String receivingFullAddress;
    private double freightVolume;
    private double surplusFreightVolume;
    private String volumeUnit;
    private String volumeUnit_;
    private double carrierUnitPrice;
    private double freightIncomeUnitPrice;
    private double otherIncomeUnitPrice;
    private double oilRatio;
    private double gasRatio;
    private String transportType;
    private String transportType_;
    private String vehicleOrShipType;
    private String settleType;
    private String settleType_;
    private String transportLossStr;
    private String remark;

    public PlatformSource() {
    }

    public String getId() {
        return id;
    }

    public String getRountId() {
        return rountId;
    }

    public String getCargoCode() {
        return cargoCode;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public boolean isAllTransport() {
        return allTransport;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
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

    public String getDeliveryFullAddress() {
        return deliveryFullAddress;
    }

    public long getDeliveryStartDateTimestamp() {
        return deliveryStartDateTimestamp;
    }

    public long getDeliveryEndDateTimestamp() {
        return deliveryEndDateTimestamp;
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

    public String getReceivingFullAddress() {
        return receivingFullAddress;
    }

    public double getFreightVolume() {
        return freightVolume;
    }

    public double getSurplusFreightVolume() {
        return surplusFreightVolume;
    }

    public String getVolumeUnit_() {
        return volumeUnit_;
    }

    public double getCarrierUnitPrice() {
        return carrierUnitPrice;
    }

    public double getFreightIncomeUnitPrice() {
        return freightIncomeUnitPrice;
    }

    public double getOtherIncomeUnitPrice() {
        return otherIncomeUnitPrice;
    }

    public double getOilRatio() {
        return oilRatio;
    }

    public double getGasRatio() {
        return gasRatio;
    }

    public String getTransportType_() {
        return transportType_;
    }

    public String getVehicleOrShipType() {
        return vehicleOrShipType;
    }

    public String getSettleType_() {
        return settleType_;
    }

    public String getTransportLossStr() {
        return transportLossStr;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isBidSource() {
        return "1".equals(transactionType);
    }
}
