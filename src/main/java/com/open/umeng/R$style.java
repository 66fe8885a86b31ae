/*
 * Holds a single int style identifier in a class that cannot be instantiated.
 */
package com.open.umeng;

public final class R$style {
    public static final int Base_Translucent = 2131820776;

    private R$style() {
    }
}
