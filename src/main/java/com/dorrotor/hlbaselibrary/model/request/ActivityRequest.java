package com.dorrotor.hlbaselibrary.model.request;

import java.io.Serializable;

/**
 * Query for the activities (banners, splash ads) of a product.
 */
public class ActivityRequest implements Serializable {

    public ActivityRequest() {
    }
}
