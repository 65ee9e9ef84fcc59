/*
 * Request body that registers a new owner for one vehicle: vehicleId names the vehicle and regForm
 * carries the owner's details. Both are filled by setters. RegFormBean nests the ID card info and
 * a list of AddBankCardRequest, so one request can carry several accounts.
 */
package com.dorrotor.hlbaselibrary.model.request;

import com.dorrotor.hlbaselibrary.certification.model.request.IdCardInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * Registers a new owner for a vehicle.
 */
public class RegisterCarOwnerRequest implements Serializable {

    private String vehicleId;
    /**
     * Stays null until setRegForm is called. Only the reference is stored, so filling the form
     * after attaching it still shows up here.
     */
    private RegFormBean regForm;

    public RegisterCarOwnerRequest() {
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setRegForm(RegFormBean regForm) {
        this.regForm = regForm;
    }

    /**
     * The new owner: account name, phone, ID card and bank accounts.
     */
    public static class RegFormBean implements Serializable {

        private String username;
        private String mobile;
        private IdCardInfoBean idCardInfo;
        /**
         * The list is stored as given, so later changes the caller makes to it also appear in this
         * request.
         */
        private List<AddBankCardRequest> bankAcctList;

        public RegFormBean() {
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIdCardInfo(IdCardInfoBean idCardInfo) {
            this.idCardInfo = idCardInfo;
        }

        public void setBankAcctList(List<AddBankCardRequest> bankAcctList) {
            this.bankAcctList = bankAcctList;
        }
    }
}
