/*
 * Read-only result of reading a bank card picture: the card number and bank name, each null when
 * the answer lacks it.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * What a bank card picture says.
 */
public class BankCardResult implements Serializable {

    private String cardNumber;
    private String bankName;

    public BankCardResult() {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
