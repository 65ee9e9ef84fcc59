package com.dorrotor.hlbaselibrary.model;

import java.io.Serializable;

/**
 * Common type of dictionary tables and their entries, so lists can hold both.
 */
public abstract class BaseDictionary implements Serializable {

    public BaseDictionary() {
    }
}
