package com.dranemex.module.picrestore.app.constant;

/**
 * Which action sent the user to the VIP page.
 */
public class PicRestoreConstants {
    public static final String RECOVER_TYPE = "recover";
    public static final String DELETE_TYPE = "delete";
    public static final String SAFEBOX_TYPE = "safebox";
    public static final String DETAIL = "detail";
}
