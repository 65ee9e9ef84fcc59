/*
 * MD5 helpers that hash the UTF-8 bytes of a string and write the 16-byte digest as 32 hex digits,
 * lower case by default and upper case on request. A null input gives null from the shared helper.
 */
package com.dorrotor.baselibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a UTF-8 string as 32 hex digits.
 */
public class MD5Util {

    /**
     * Upper-case hex MD5.
     */
    public static String EncodeByMD5(String str) {
        return md5Hex(str).toUpperCase();
    }

    /**
     * Lower-case hex MD5.
     */
    public static String MD5ToLow32(String str) {
        return md5Hex(str);
    }

    private static String md5Hex(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Every Java platform is required to provide MD5, so the catch below is not expected
            // to run.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two lower-case hex digits, high nibble first; the & 0xF masks
                // remove sign extension, so byte 0xA5 gives "a5".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
