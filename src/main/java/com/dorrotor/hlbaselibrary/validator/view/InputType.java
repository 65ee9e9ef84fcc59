package com.dorrotor.hlbaselibrary.validator.view;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint limits annotated ints to these five constants at compile time; source retention means no
 * runtime check is made.
 */
@IntDef({
        InputType.NONE,
        InputType.NUMBER,
        InputType.DECIMAL,
        InputType.CELLPHONE,
        InputType.TELEPHONE
})
@Retention(RetentionPolicy.SOURCE)
public @interface InputType {
    /**
     * No specific input type.
     * */
    int NONE = 0x00000000;

    /**
     * Number input.
     * */
    int NUMBER = 0x00000001;

    /**
     * Decimal input.
     * */
    int DECIMAL = 0x00000002;

    /**
     * Cellphone number input.
     * */
    int CELLPHONE = 0x00000003;

    /**
     * Telephone number input.
     * */
    int TELEPHONE = 0x00000004;
}
