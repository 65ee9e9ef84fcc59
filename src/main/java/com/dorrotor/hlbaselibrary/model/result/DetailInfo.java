package com.dorrotor.hlbaselibrary.model.result;

import com.dorrotor.hlbaselibrary.certification.model.result.DetailUserInfo;
import java.io.Serializable;

/**
 * A vehicle owner on file: the user, the bank account, the driver data and the vehicle.
 */
public class DetailInfo implements Serializable {

    private DetailUserInfo ownerUserDetailDto;
    private AddBankCardResult ownerBankAcct;
    private LatestDriverResult ownerDriverDto;
    private VehicleDtoBean vehicleDto;

    public DetailInfo() {
    }

    public DetailUserInfo getOwnerUserDetailDto() {
        return ownerUserDetailDto;
    }

    public AddBankCardResult getOwnerBankAcct() {
        return ownerBankAcct;
    }

    public LatestDriverResult getOwnerDriverDto() {
        return ownerDriverDto;
    }

    public VehicleDtoBean getVehicleDto() {
        return vehicleDto;
    }

    /**
     * The vehicle the data belongs to.
     */
    public static class VehicleDtoBean implements Serializable {

        private String id;

        public VehicleDtoBean() {
        }

        public String getId() {
            return id;
        }
    }
}
