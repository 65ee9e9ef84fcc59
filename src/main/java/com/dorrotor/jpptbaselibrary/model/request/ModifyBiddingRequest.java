package com.dorrotor.jpptbaselibrary.model.request;

import java.io.Serializable;

/**
 * Changes the unit price of one bid (id = the bid).
 */
public class ModifyBiddingRequest implements Serializable {

    private String bookUnitAmt;
    private String id;

    public ModifyBiddingRequest() {
    }

    /**
     * The price comes first and the bid id second; both are String, so swapping them still
     * compiles.
     */
    public ModifyBiddingRequest(String bookUnitAmt, String id) {
        this.bookUnitAmt = bookUnitAmt;
        this.id = id;
    }

    public String getBookUnitAmt() {
        return bookUnitAmt;
    }

    public String getId() {
        return id;
    }
}
