/*
 * Lists the int codes for a result's shape: text, whole number, decimal, key-value map or list.
 * The @IntDef with source retention lets lint check annotated ints against these codes at no
 * runtime cost.
 */
package com.dorrotor.hlbaselibrary.validator.result;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ResultType.TEXT, ResultType.NUMBER, ResultType.DECIMAL, ResultType.MAP, ResultType.LIST})
@Retention(RetentionPolicy.SOURCE)
public @interface ResultType {

    /**
     * Text
     */
    int TEXT = 0x00000000;

    /**
     * Number
     */
    int NUMBER = 0x00000001;

    /**
     * Decimal
     */
    int DECIMAL = 0x00000002;

    /**
     * Multiple key-value pairs
     */
    int MAP = 0x00000003;

    /**
     * Multiple values
     */
    int LIST = 0x00000004;
}
