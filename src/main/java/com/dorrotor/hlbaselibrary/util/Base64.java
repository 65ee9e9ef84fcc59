package com.dorrotor.hlbaselibrary.util;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (no line breaks) of a UTF-8 string.
 */
public class Base64 {

    public static String encode(String str) {
        if (str == null) {
            return null;
        }
        return android.util.Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
