// Stand-in for OnResultListener of the Baidu OCR Android SDK (com.baidu.ocr.sdk), not the library.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
