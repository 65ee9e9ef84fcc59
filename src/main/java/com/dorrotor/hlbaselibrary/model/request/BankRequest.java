package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * Query for bank branches: bank code, part of the branch name, page.
 */
public class BankRequest implements Serializable {

    private String bankType;
    private String keyword;

    public BankRequest() {
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
