/*
 * Holds int layout identifiers as constants that, being constant expressions, are embedded in
 * reading classes when they are built.
 */
package com.open.umeng;

public final class R$layout {
    public static final int activity_endisable_service = 2131492895;
    public static final int hwpush_trans_activity = 2131492955;
    public static final int upush_notification_banner_layout = 2131493255;

    private R$layout() {
    }
}
