package com.dorrotor.hlbaselibrary.util;

import android.text.Editable;

/**
 * Keeps a decimal number within the given digits before and after the dot by dropping the
 * surplus characters as they are typed.
 */
public class NumberTextWatcher extends SimpleTextWatcher {

    public final int integerDigits;
    public final int decimalDigits;

    public NumberTextWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // A leading dot becomes "0.".
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        if (dot >= 0) {
            // A second dot is dropped.
            int secondDot = text.indexOf('.', dot + 1);
            if (secondDot >= 0) {
                s.delete(secondDot, secondDot + 1);
                return;
            }
            if (text.length() - dot - 1 > decimalDigits) {
                s.delete(dot + 1 + decimalDigits, text.length());
                return;
            }
            if (dot > integerDigits) {
                s.delete(integerDigits, dot);
                return;
            }
        } else if (text.length() > integerDigits) {
            s.delete(integerDigits, text.length());
            return;
        }
        // "00" and the like become a single leading zero unless a dot follows.
        if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        }
    }
}
