/*
 * Pairs each start failure with a negative code. valueOfCode turns a code back into its constant
 * and returns null for any other code, e.g. 0.
 */
package com.dranemex.imagepicker.bean;

/**
 * Why a picker could not start.
 */
public enum PickerError {
    PRESENTER_NOT_FOUND(-1),
    SELECT_CONFIG_NOT_FOUND(-2);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static PickerError valueOfCode(int code) {
        for (PickerError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
