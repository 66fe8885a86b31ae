/*
 * Holds two int view identifiers as constants; the class cannot be instantiated.
 */
package com.open.umeng;

public final class R$id {
    public static final int enable_service_text = 2131296666;
    public static final int upush_notification_banner = 2131298106;

    private R$id() {
    }
}
