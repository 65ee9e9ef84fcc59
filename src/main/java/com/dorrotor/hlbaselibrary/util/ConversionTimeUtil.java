/*
 * Formats epoch milliseconds as a date. Each call builds its own formatter, so nothing is shared
 * between threads.
 */
package com.dorrotor.hlbaselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversionTimeUtil {

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String dateToString(long millis) {
        // The date is taken in the device's default time zone; Locale.CHINA sets only the digits
        // and symbols.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
