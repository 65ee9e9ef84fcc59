package com.dorrotor.hlbaselibrary.model.result;

import dialog.picture.item.TitledItem;
import java.io.Serializable;

/**
 * A member (or driver) by id and name; userClassify 0 a person, 1 a company.
 */
public class BasicMember implements TitledItem, Serializable {

    private long id;
    private String name;
    private int userClassify;

    public BasicMember() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUserClassify() {
        return userClassify;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }
}
