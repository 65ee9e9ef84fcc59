/*
 * Names one offer by id and source. The two-argument constructor sets both fields, and with no
 * setters neither can change afterwards.
 */
package com.dorrotor.jpptbaselibrary.model.request;

import java.io.Serializable;

/**
 * Asks for one matched cargo offer.
 */
public class CombinationDetailRequest implements Serializable {

    private String id;
    private String cargoSource;

    public CombinationDetailRequest() {
    }

    public CombinationDetailRequest(String id, String cargoSource) {
        this.id = id;
        this.cargoSource = cargoSource;
    }

    public String getId() {
        return id;
    }

    public String getCargoSource() {
        return cargoSource;
    }
}
