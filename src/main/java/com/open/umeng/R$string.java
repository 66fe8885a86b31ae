/*
 * Holds int string identifiers as static final constants; the class serves only as a namespace for
 * them.
 */
package com.open.umeng;

public final class R$string {
    public static final int app_name = 2131755040;
    public static final int hms_apk_not_installed_hints = 2131755161;
    public static final int hms_bindfaildlg_message = 2131755162;
    public static final int hms_bindfaildlg_title = 2131755163;
    public static final int hms_confirm = 2131755164;
    public static final int hms_is_spoof = 2131755165;
    public static final int hms_push_channel = 2131755166;
    public static final int hms_spoof_hints = 2131755167;
    public static final int push_cat_body = 2131755387;
    public static final int push_cat_head = 2131755388;
    public static final int system_default_channel = 2131755435;

    /**
     * Private so no instance can exist; every field is a constant expression, so a changed value
     * reaches readers only after they are rebuilt.
     */
    private R$string() {
    }
}
