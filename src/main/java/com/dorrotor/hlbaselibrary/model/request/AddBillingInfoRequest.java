/*
 * Write-only request body for adding billing (invoice title) details. Callers fill it by setters,
 * and with no getters present, only serialization reads the fields. Any String left unset stays
 * null.
 */
package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * Billing (invoice title) information to add.
 */
public class AddBillingInfoRequest implements Serializable {

    private String name;
    private String taxNo;
    private String address;
    private String tel;
    private String bankName;
    private String bankAcctNo;
    /**
     * A primitive int: when never set it stays 0, which cannot be told apart from a chosen 0.
     */
    private int invoiceType;
    /**
     * An id of an uploaded file, whereas a listed entry also carries the url in
     * BillingInfoBean.evidenceFileUrl.
     */
    private String evidenceFileId;

    public AddBillingInfoRequest() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAcctNo(String bankAcctNo) {
        this.bankAcctNo = bankAcctNo;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setEvidenceFileId(String evidenceFileId) {
        this.evidenceFileId = evidenceFileId;
    }
}
