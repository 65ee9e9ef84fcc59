package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * A bidding round: when it ends (epoch milliseconds), whether it is running, and its bids.
 */
public class BidInfo implements Serializable {

    private long endDate;
    private boolean inRound;
    private List<BidDetailInfo> dtos;

    public BidInfo() {
    }

    public long getEndDate() {
        return endDate;
    }

    public boolean isInRound() {
        return inRound;
    }

    public List<BidDetailInfo> getDtos() {
        return dtos;
    }
}
