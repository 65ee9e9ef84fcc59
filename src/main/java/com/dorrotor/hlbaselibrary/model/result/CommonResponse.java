package com.dorrotor.hlbaselibrary.model.result;

import java.io.Serializable;

/**
 * A response envelope that also carries a payload.
 */
public class CommonResponse<T> extends BaseResponse implements Serializable {

    private T data;

    public CommonResponse() {
    }

    public T getData() {
        return data;
    }
}
