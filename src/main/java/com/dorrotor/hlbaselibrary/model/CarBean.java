package com.dorrotor.hlbaselibrary.model;

import java.io.Serializable;

/**
 * A vehicle of the member (only counted by callers).
 */
public class CarBean implements Serializable {

    public CarBean() {
    }
}
