package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A transport contract between platform and carrier. deliveryStartTime/EndTime are epoch
 * milliseconds as text; x_ fields are the names of code fields x.
 */
public class CarrierContract implements Serializable {

    private String id;
    private String cargoId;
    private String cargoName;
    private String platform;
    private String platformTel;
    private String platformAddr;
    private double platformRevenue;
    private String carrierMemberName;
    private String carrierMemberTel;
    private String carrierNo;
    private String carrierType;
    private String carrierType_;
    private String chargingBasis;
    private String chargingBasis_;
    private String settleType;
    private String settleType_;
    private String deliveryCity;
    private String deliveryCounty;
    private String deliveryDetailAddress;
    private String deliveryStartTime;
    private String deliveryEndTime;
    private String receivingCity;
    private String receivingCounty;
    private String receivingDetailAddress;
    private double freightVolume;
    private String volumeUnit;
    private String volumeUnit_;
    private double transportIncome;
    private double fuelFeeUnitPrice;
    private String transportLossStr;
    private String remark;

    public CarrierContract() {
    }

    public String getId() {
        return id;
    }

    public String getCargoId() {
        return cargoId;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformTel() {
        return platformTel;
    }

    public String getPlatformAddr() {
        return platformAddr;
    }

    public double getPlatformRevenue() {
        return platformRevenue;
    }

    public String getCarrierMemberName() {
        return carrierMemberName;
    }

    public String getCarrierMemberTel() {
        return carrierMemberTel;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public String getCarrierType_() {
        return carrierType_;
    }

    public String getChargingBasis_() {
        return chargingBasis_;
    }

    public String getSettleType_() {
        return settleType_;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public String getDeliveryCounty() {
        return deliveryCounty;
    }

    public String getDeliveryDetailAddress() {
        return deliveryDetailAddress;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getReceivingCity() {
        return receivingCity;
    }

    public String getReceivingCounty() {
        return receivingCounty;
    }

    public String getReceivingDetailAddress() {
        return receivingDetailAddress;
    }

    public double getFreightVolume() {
        return freightVolume;
    }

    public String getVolumeUnit_() {
        return volumeUnit_;
    }

    public double getTransportIncome() {
        return transportIncome;
    }

    public double getFuelFeeUnitPrice() {
        return fuelFeeUnitPrice;
    }

    public String getTransportLossStr() {
        return transportLossStr;
    }

    public String getRemark() {
        return remark;
    }
}
