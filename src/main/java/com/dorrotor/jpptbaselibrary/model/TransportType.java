/*
 * Carries a transport-type choice as code/text pairs, with a getter and a setter for each of the
 * six fields. Nothing here clears the car pair when a ship is set, or the other way round, so a
 * reused object can hold both pairs.
 */
package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * A picked transport type: road ("1") with a vehicle type, or ship ("2") with a ship type.
 */
public class TransportType implements Serializable {

    /**
     * Decides which pair applies, but the class never checks the value against any code.
     */
    private String transCode;
    private String transText;
    private String carCode;
    private String carText;
    private String shipCode;
    private String shipText;

    public TransportType() {
    }

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public String getTransText() {
        return transText;
    }

    public void setTransText(String transText) {
        this.transText = transText;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarText() {
        return carText;
    }

    public void setCarText(String carText) {
        this.carText = carText;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getShipText() {
        return shipText;
    }

    public void setShipText(String shipText) {
        this.shipText = shipText;
    }
}
