package com.dorrotor.hlbaselibrary;

import android.content.Context;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.blankj.utilcode.util.LogUtils;

/**
 * Result of the OCR licence (access token) initialisation started by the application. The token
 * stays inside the OCR SDK; recognition screens read it from there.
 */
public class OcrTokenCallback implements OnResultListener<AccessToken> {
    public final Context context;

    public OcrTokenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(AccessToken accessToken) {
        LogUtils.d("OCR licence token ready");
    }

    @Override
    public void onError(OCRError error) {
        LogUtils.e("OCR licence token failed: " + error.getMessage());
    }
}
