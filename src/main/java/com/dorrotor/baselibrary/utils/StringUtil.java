package com.dorrotor.baselibrary.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1[3-9].
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Landline or fax: optional area code (0 + 2-3 digits, optional "-"), 7-8 digits, optional
     * extension.
     */
    private static final Pattern TELEPHONE_OR_FAX = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    public static boolean isMobileNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }

    public static boolean isTelePhoneOrFax(String number) {
        return !TextUtils.isEmpty(number) && TELEPHONE_OR_FAX.matcher(number).matches();
    }

    /**
     * 6-20 characters of letters, digits and punctuation (no spaces), at least 2 of the 3 kinds.
     */
    public static boolean isQualifiedPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        boolean punctuation = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c > ' ' && c < 0x7F) {
                punctuation = true;
            } else {
                return false;
            }
        }
        int kinds = (letter ? 1 : 0) + (digit ? 1 : 0) + (punctuation ? 1 : 0);
        return kinds >= 2;
    }

    /**
     * 13812345678 -> 138****5678; anything shorter than 11 characters is returned as is.
     */
    public static String hiddenPhoneNumPd(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
