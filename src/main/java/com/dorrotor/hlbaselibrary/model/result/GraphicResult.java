package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * A slide captcha: background with a hole and the piece (both Base64), and the piece's y in dp.
 */
public class GraphicResult implements Serializable {

    private String requestId;
    private String shadeImage;
    private String cutoutImage;
    private int y;

    public GraphicResult() {
    }

    public String getRequestId() {
        return requestId;
    }

    public String getShadeImage() {
        return shadeImage;
    }

    public String getCutoutImage() {
        return cutoutImage;
    }

    public int getY() {
        return y;
    }
}
