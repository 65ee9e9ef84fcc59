/*
 * Groups a personal certification submission around one IdCardInfoBean. uid, vehicleId and
 * bankAcct stay null unless the caller sets them. Only idCardInfo has a getter, so it can be read
 * back and filled in after it is attached.
 */
package com.dorrotor.hlbaselibrary.certification.model.request;

import com.dorrotor.hlbaselibrary.model.request.AddBankCardRequest;
import java.io.Serializable;

/**
 * Personal real-name certification (also the vehicle owner update, with uid, vehicle and bank account).
 */
public class IndividualCertificationRequest implements Serializable {

    /**
     * A primitive long, so it is 0 until set.
     */
    private long userId;
    private String uid;
    private String vehicleId;
    private IdCardInfoBean idCardInfo;
    private AddBankCardRequest bankAcct;

    public IndividualCertificationRequest() {
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public IdCardInfoBean getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IdCardInfoBean idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public void setBankAcct(AddBankCardRequest bankAcct) {
        this.bankAcct = bankAcct;
    }
}
