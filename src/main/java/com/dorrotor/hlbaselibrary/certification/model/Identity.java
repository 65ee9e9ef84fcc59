package com.dorrotor.hlbaselibrary.certification.model;

import java.io.Serializable;

/**
 * A member type row: its title, the icons for enabled and disabled, and whether it can be picked.
 */
public class Identity implements Serializable {

    private int resPic;
    private int notClickPic;
    private String title;
    private boolean canClick;

    public Identity() {
    }

    public int getResPic() {
        return resPic;
    }

    public void setResPic(int resPic) {
        this.resPic = resPic;
    }

    public int getNotClickPic() {
        return notClickPic;
    }

    public void setNotClickPic(int notClickPic) {
        this.notClickPic = notClickPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
