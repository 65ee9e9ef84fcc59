/*
 * Input filter for decimal amounts: it rebuilds the text an edit would produce and accepts or
 * rejects the whole edit.
 */
package com.dorrotor.baselibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EditHelper {

    /**
     * Accepts a decimal number with at most the given digits before the dot and two after it.
     */
    public static class DecimalInputFilter implements InputFilter {

        private static final int DECIMAL_DIGITS = 2;

        private final int integerDigits;

        public DecimalInputFilter(int integerDigits) {
            this.integerDigits = integerDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The would-be text is the old text before the edit, then the inserted part, then the
            // old text after the replaced range.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                // Returning null keeps the edit as typed; deleting everything is always allowed.
                return null;
            }
            // Returning "" drops the whole inserted text, so a pasted string with any bad
            // character is refused entirely; "12.", ".5" and "." still pass.
            if (!result.matches("\\d*(\\.\\d*)?")) {
                return "";
            }
            int dot = result.indexOf('.');
            String integerPart = dot < 0 ? result : result.substring(0, dot);
            String decimalPart = dot < 0 ? "" : result.substring(dot + 1);
            // With integerDigits 5, "123.45" is accepted, while typing one more digit gives
            // "123.456", whose three decimals reject the keystroke.
            if (integerPart.length() > integerDigits || decimalPart.length() > DECIMAL_DIGITS) {
                return "";
            }
            return null;
        }
    }
}
