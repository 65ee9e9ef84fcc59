package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A matched cargo offer. cargoMatchStatus "10" = still open; truck = carried by road (else by
 * ship); times are epoch milliseconds, loadDate a text.
 */
public class CombinationSource implements Serializable {

    private String id;
    private String cargoSource;
    private String cargoMatchStatus;
    private String cargoName;
    private long createdTime;
    private String loadDate;
    private String deliveryProvinceName;
    private String deliveryCityName;
    private String deliveryCountyName;
    private String deliveryDetailAddress;
    private String deliveryContacts;
    private String deliveryContactsTel;
    private long deliveryEndDate;
    private String receivingProvinceName;
    private String receivingCityName;
    private String receivingCountyName;
    private String receivingDetailAddress;
    private double freightVolume;
    private String volumeUnitText;
    private double totalPrice;
    private boolean truck;
    private String vehicleLengthTypeText;
    private String vehicleTypeText;
    private String shipTypeText;
    private String handlingModeText;
    private String remark;

    public CombinationSource() {
    }

    public String getId() {
        return id;
    }

    public String getCargoSource() {
        return cargoSource;
    }

    public String getCargoMatchStatus() {
        return cargoMatchStatus;
    }

    public String getCargoName() {
        return cargoName;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public String getDeliveryProvinceName() {
        return deliveryProvinceName;
    }

    public String getDeliveryCityName() {
        return deliveryCityName;
    }

    public String getDeliveryCountyName() {
        return deliveryCountyName;
    }

    public String getDeliveryDetailAddress() {
        return deliveryDetailAddress;
    }

    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    public String getDeliveryContactsTel() {
        return deliveryContactsTel;
    }

    public long getDeliveryEndDate() {
        return deliveryEndDate;
    }

    public String getReceivingProvinceName() {
        return receivingProvinceName;
    }

    public String getReceivingCityName() {
        return receivingCityName;
    }

    public String getReceivingCountyName() {
        return receivingCountyName;
    }

    public String getReceivingDetailAddress() {
        return receivingDetailAddress;
    }

    public double getFreightVolume() {
        return freightVolume;
    }

    public String getVolumeUnitText() {
        return volumeUnitText;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isTruck() {
        return truck;
    }

    public String getVehicleLengthTypeText() {
        return vehicleLengthTypeText;
    }

    public String getVehicleTypeText() {
        return vehicleTypeText;
    }

    public String getShipTypeText() {
        return shipTypeText;
    }

    public String getHandlingModeText() {
        return handlingModeText;
    }

    public String getRemark() {
        return remark;
    }
}
