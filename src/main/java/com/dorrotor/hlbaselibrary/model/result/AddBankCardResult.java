/*
 * Read-only view of a stored bank account: its id, the account and branch details, and an image
 * url beside the image id. Unlike AddBankCardRequest, it carries no certType and no certImgId.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * A bank account on file; bankType_ is the bank name of code bankType.
 */
public class AddBankCardResult implements Serializable {

    private String id;
    private String acctName;
    private String acctNo;
    private String acctImgId;
    /**
     * The url is for loading the picture, while acctImgId is the file id that a request takes.
     */
    private String acctImgUrl;
    private String bankType;
    /**
     * bankType holds the bank code and bankType_ holds the bank's name for that code.
     */
    private String bankType_;
    private String certNo;
    private String openBankNo;
    private String openBankBranch;

    public AddBankCardResult() {
    }

    public String getId() {
        return id;
    }

    public String getAcctName() {
        return acctName;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public String getAcctImgId() {
        return acctImgId;
    }

    public String getAcctImgUrl() {
        return acctImgUrl;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankType_() {
        return bankType_;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getOpenBankNo() {
        return openBankNo;
    }

    public String getOpenBankBranch() {
        return openBankBranch;
    }
}
