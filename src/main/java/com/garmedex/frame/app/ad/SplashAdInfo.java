/*
 * Per-slot splash state: adCode is fixed when built, while adState and adInfo are public fields
 * that callers set.
 */
package com.garmedex.frame.app.ad;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * 开屏页上一个广告位的状态：adState 2 失败，4 已展示（adInfo 为展示的配置）。
 */
public class SplashAdInfo {

    public final String adCode;
    public int adState;
    public AdControllerInfo adInfo;

    public SplashAdInfo(String adCode) {
        this.adCode = adCode;
    }
}
