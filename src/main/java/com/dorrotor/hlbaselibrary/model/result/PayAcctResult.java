/*
 * Describes one payment account with its channel and balance. It also carries a selection flag,
 * the only field that can be changed after creation.
 */
package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A payment account; status 1 = usable. click is local row state.
 */
public class PayAcctResult implements Serializable {

    private String id;
    private String chanType;
    private String chanTypeZh;
    private String chanTypeIconAppUrl;
    /**
     * BigDecimal keeps the balance as an exact decimal. It is an object, so it may be null.
     */
    private BigDecimal availBalance;
    private int status;
    /**
     * Starts false and is changed only through setClick, which marks the row the user picked.
     */
    private boolean click;

    public PayAcctResult() {
    }

    public String getId() {
        return id;
    }

    public String getChanType() {
        return chanType;
    }

    public String getChanTypeZh() {
        return chanTypeZh;
    }

    public String getChanTypeIconAppUrl() {
        return chanTypeIconAppUrl;
    }

    public BigDecimal getAvailBalance() {
        return availBalance;
    }

    public int getStatus() {
        return status;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
