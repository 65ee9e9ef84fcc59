/*
 * Mirrors one waybill as read-only data: every field has only a getter, and the last three methods
 * read waybillStatus against fixed codes. The shipping and receiving volumes, note ids and show
 * flags sit side by side, so one object serves screens for both notes. No method here assigns a
 * field, so an unfilled object has null strings, 0.0 volumes and false flags.
 */
package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A waybill. waybillStatus "00" = to be shipped (shipping note due), "30" = to be received
 * (receiving note due), "99" = completed; the same codes the waybill query takes. chargingBasis "1"
 * charges by the received, "2" by the shipped volume; volumeUnit "00" is weight. Times are epoch
 * milliseconds as text.
 */
public class Waybill implements Serializable {

    private String id;
    private String waybillCode;
    private String waybillStatus;
    private String cargoId;
    private String cargoName;
    private String carrierContractId;
    private String carrierMemberId;
    private String carrierNo;
    /**
     * Kept as a text code, so a check must compare strings; a null basis matches no code.
     */
    private String chargingBasis;
    private String deliveryCity_;
    private String deliveryCounty_;
    private String deliveryContacts;
    private String deliveryContactsTel;
    private String deliveryStartDateTimeStamp;
    private String deliveryEndDateTimeStamp;
    private String receivingCity_;
    private String receivingCounty_;
    private String receivingContacts;
    private String receivingContactsTel;
    /**
     * volumeUnit is the code to compare, as in the "00" case; nothing here derives volumeUnit_
     * from it or keeps the two in step.
     */
    private String volumeUnit;
    private String volumeUnit_;
    /**
     * The three volumes are separate values, and nothing here picks one by chargingBasis. A reader
     * does that, e.g. a basis of "1" means reading the received side, and an unfilled volume reads
     * as 0.0.
     */
    private double invoiceVolume;
    private double receiptVolume;
    private double realReceiptVolume;
    private String invoiceId;
    private String receiptId;
    private boolean invoiceWeightShow;
    private boolean receiptWeightShow;
    private boolean showPassword;

    public Waybill() {
    }

    public String getId() {
        return id;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public String getWaybillStatus() {
        return waybillStatus;
    }

    public String getCargoId() {
        return cargoId;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getCarrierContractId() {
        return carrierContractId;
    }

    public String getCarrierMemberId() {
        return carrierMemberId;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public String getChargingBasis() {
        return chargingBasis;
    }

    public String getDeliveryCity_() {
        return deliveryCity_;
    }

    public String getDeliveryCounty_() {
        return deliveryCounty_;
    }

    public String getDeliveryContacts() {
        return deliveryContacts;
    }

    public String getDeliveryContactsTel() {
        return deliveryContactsTel;
    }

    public String getDeliveryStartDateTimeStamp() {
        return deliveryStartDateTimeStamp;
    }

    public String getDeliveryEndDateTimeStamp() {
        return deliveryEndDateTimeStamp;
    }

    public String getReceivingCity_() {
        return receivingCity_;
    }

    public String getReceivingCounty_() {
        return receivingCounty_;
    }

    public String getReceivingContacts() {
        return receivingContacts;
    }

    public String getReceivingContactsTel() {
        return receivingContactsTel;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public String getVolumeUnit_() {
        return volumeUnit_;
    }

    public double getInvoiceVolume() {
        return invoiceVolume;
    }

    public double getReceiptVolume() {
        return receiptVolume;
    }

    public double getRealReceiptVolume() {
        return realReceiptVolume;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public boolean isInvoiceWeightShow() {
        return invoiceWeightShow;
    }

    public boolean isReceiptWeightShow() {
        return receiptWeightShow;
    }

    public boolean isShowPassword() {
        return showPassword;
    }

    /**
     * At most one of the three checks is true. equals is called on the literal, so a null status
     * never throws and makes all three false, as does any code other than "00", "30" or "99".
     */
    public boolean isInvoice() {
        return "00".equals(waybillStatus);
    }

    public boolean isReceipt() {
        return "30".equals(waybillStatus);
    }

    public boolean isCompleted() {
        return "99".equals(waybillStatus);
    }
}
