package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * A group of areas (the area tree groups its entries, e.g. by initial).
 */
public class AddressBeanExternal implements Serializable {

    private List<AddressBean> itemsList;

    public AddressBeanExternal() {
    }

    public List<AddressBean> getItemsList() {
        return itemsList;
    }
}
