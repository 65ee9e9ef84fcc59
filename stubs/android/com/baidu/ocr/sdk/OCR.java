// Stand-in for OCR of the Baidu OCR Android SDK (com.baidu.ocr.sdk), not the library: Baidu's licence and
// recognition servers cannot be had, so initAccessToken ALWAYS refuses: it calls the listener's onError with an
// OCRError (on the main thread) and never onResult; getLicense() then has no licence (null). Nothing is fetched.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new OCRError(
                "OCR licence refused: the Baidu OCR SDK is a stand-in in this build")));
    }

    public String getLicense() {
        return null;
    }
}
