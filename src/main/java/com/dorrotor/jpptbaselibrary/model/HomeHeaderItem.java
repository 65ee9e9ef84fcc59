package com.dorrotor.jpptbaselibrary.model;

import java.io.Serializable;

/**
 * An icon of the home header: picture and title resources, red dot and "new" badge.
 */
public class HomeHeaderItem implements Serializable {

    private int imgRes;
    private int textRes;
    private boolean showRedDot;
    private boolean isNew;

    public HomeHeaderItem() {
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
