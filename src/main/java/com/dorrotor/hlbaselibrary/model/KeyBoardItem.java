/*
 * Holds the text of one pay password keyboard key as a single mutable string, which is null until
 * setTextName is called.
 */
package com.dorrotor.hlbaselibrary.model;

import java.io.Serializable;

/**
 * One key of the pay password keyboard.
 */
public class KeyBoardItem implements Serializable {

    private String textName;

    public KeyBoardItem() {
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }
}
