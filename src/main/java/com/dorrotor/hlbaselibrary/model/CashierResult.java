/*
 * Read-only holder of cashier state: the amount due, how many payments it covers, payer and payee
 * ids, the seconds left and the receipt ids. Only getters exist, so the fields keep whatever they
 * were filled with.
 */
package com.dorrotor.hlbaselibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cashier state: amount and number of payments, payer and payee, seconds left.
 */
public class CashierResult implements Serializable {

    /**
     * Seconds left; stays 0 when absent.
     */
    private long countDown;
    private String payerUserId;
    private String platformUserId;
    private double paymentAmt;
    private int paymentNumber;
    /**
     * Null rather than empty when never filled, so check it before iterating.
     */
    private List<String> receiptIdList;

    public CashierResult() {
    }

    public long getCountDown() {
        return countDown;
    }

    public String getPayerUserId() {
        return payerUserId;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public double getPaymentAmt() {
        return paymentAmt;
    }

    public int getPaymentNumber() {
        return paymentNumber;
    }

    public List<String> getReceiptIdList() {
        return receiptIdList;
    }
}
