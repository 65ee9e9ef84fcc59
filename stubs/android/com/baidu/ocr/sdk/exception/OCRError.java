// Stand-in for OCRError of the Baidu OCR Android SDK (com.baidu.ocr.sdk), not the library: an error with a
// message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
