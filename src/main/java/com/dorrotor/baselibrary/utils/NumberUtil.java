package com.dorrotor.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

    /**
     * Drops a zero fraction: 12.0 -> "12", 12.50 -> "12.5".
     */
    public static String formatInteger(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }

    /**
     * Two decimals, rounded half up: 12 -> "12.00".
     */
    public static String format2f(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals, rounded half up, zero fraction dropped: 12.345 -> "12.35", 12 -> "12".
     */
    public static String format2Fraction(double value) {
        return formatInteger(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }
}
