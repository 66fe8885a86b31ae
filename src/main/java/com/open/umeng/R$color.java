/*
 * Holds int colour identifiers as static constants; the private constructor blocks instantiation.
 */
package com.open.umeng;

public final class R$color {
    public static final int emui_color_gray_1 = 2131099835;
    public static final int emui_color_gray_10 = 2131099836;
    public static final int emui_color_gray_7 = 2131099837;

    private R$color() {
    }
}
