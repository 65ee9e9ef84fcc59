// Stand-in for AccessToken of the Baidu OCR Android SDK (com.baidu.ocr.sdk), not the library. The stand-in OCR
// never grants one.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
