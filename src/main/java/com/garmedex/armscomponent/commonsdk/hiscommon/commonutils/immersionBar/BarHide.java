package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

/**
 * Which system bar ImmersionBar hides.
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
