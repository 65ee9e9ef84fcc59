/*
 * Payload of the "default" checkbox events: the row position and the new checked state, both set
 * once by the two-argument constructor.
 */
package com.dorrotor.hlbaselibrary.model;

import java.io.Serializable;

/**
 * The row whose "default" box was ticked (or unticked).
 */
public class DefaultChoose implements Serializable {

    /**
     * Index into the adapter's data; the listeners check it is in range before posting.
     */
    private int pos;
    private boolean checked;

    public DefaultChoose() {
    }

    public DefaultChoose(int pos, boolean checked) {
        this.pos = pos;
        this.checked = checked;
    }

    public int getPos() {
        return pos;
    }

    public boolean isChecked() {
        return checked;
    }
}
