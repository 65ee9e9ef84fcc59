/*
 * Write-only request body for adding a bank account. Callers fill it through setters, and with no
 * getters present, the fields are read only when the object is serialized. Leaving id unset keeps
 * it null; setting id names an existing account instead.
 */
package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * A bank account to add (id set when an existing account is meant).
 */
public class AddBankCardRequest implements Serializable {

    private String id;
    private String acctName;
    private String acctNo;
    private String acctImgId;
    private String bankType;
    /**
     * certType is a primitive long, so when never set it stays 0 instead of null, unlike every
     * String field here.
     */
    private long certType;
    private String certNo;
    private String certImgId;
    private String openBankNo;
    private String openBankBranch;

    public AddBankCardRequest() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public void setAcctImgId(String acctImgId) {
        this.acctImgId = acctImgId;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCertType(long certType) {
        this.certType = certType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertImgId(String certImgId) {
        this.certImgId = certImgId;
    }

    public void setOpenBankNo(String openBankNo) {
        this.openBankNo = openBankNo;
    }

    public void setOpenBankBranch(String openBankBranch) {
        this.openBankBranch = openBankBranch;
    }
}
