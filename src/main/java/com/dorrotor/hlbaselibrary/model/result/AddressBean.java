package com.dorrotor.hlbaselibrary.model.result;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

/**
 * One area (province, city or county) of the area tree: code, name, optional short name and
 * position, and its sub-areas grouped like the top level. Two areas are equal when their names are.
 */
public class AddressBean implements Serializable {

    private String code;
    private String name;
    private String shortName;
    private Double latitude;
    private Double longitude;
    private List<AddressBeanExternal> subAreas;
    private boolean chosen;

    public AddressBean() {
    }

    public AddressBean(String name) {
        this.name = name;
    }

    public AddressBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<AddressBeanExternal> getSubAreas() {
        return subAreas;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressBean)) {
            return false;
        }
        return TextUtils.equals(name, ((AddressBean) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
