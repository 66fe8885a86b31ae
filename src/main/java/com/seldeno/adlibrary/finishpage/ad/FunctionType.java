/*
 * Declares public static String constants, grouped by inline comments into photo, video and
 * home-page or popup entries; the class keeps no state and has no methods, so it serves only as a
 * shared set of names.
 */
package com.seldeno.adlibrary.finishpage.ad;

/**
 *
 * 埋点类型：function
 */

public class FunctionType {

    //照片
    public static final String FUNCTION_ZPHF = "FUNCTION_ZPHF";//照片恢复
    public static final String FUNCTION_WX_ZPHF = "FUNCTION_WX_ZPHF";//微信照片
    public static final String FUNCTION_QQ_ZPHF = "FUNCTION_QQ_ZPHF";//QQ照片
    //视频
    public static final String FUNCTION_VIDEO_ZPHF = "FUNCTION_VIDEO_ZPHF";//视频恢复
    public static final String FUNCTION_WX_VIDEO_ZPHF = "FUNCTION_WX_VIDEO_ZPHF";//微信视频
    public static final String FUNCTION_BXX = "FUNCTION_BXX";//保险箱
    public static final String FUNCTION_HTB = "FUNCTION_HTB";//换图标
    public static final String FUNCTION_GQWL = "FUNCTION_GQWL";
    public static final String FUNCTION_GRZX = "FUNCTION_GRZX";
    public static final String FUNCTION_CDSC = "FUNCTION_CDSC";
    public static final String FUNCTION_JJGQWL = "FUNCTION_JJGQWL";
    /**
     * The stored value is HOME_ENTER_POPUP, which is not the same text as the field name, so
     * compare against the value.
     */
    public static final String HOME_EBTER_POPUP = "HOME_ENTER_POPUP";//首页进入弹窗

    public static final String FUNCTION_CROWN_ICON = "FUNCTION_CROWN_ICON";//皇冠icon
    public static final String FUNCTION_HOME = "FUNCTION_HOME";//首页
    public static final String FUNCTION_PREFERETIA = "FUNCTION_PREFERETIA";//优惠

    public static final String FUNCTION_HOME_COUPON_POPUP = "FUNCTION_HOME_COUPON_POPUP";//首页优惠券弹窗
}
