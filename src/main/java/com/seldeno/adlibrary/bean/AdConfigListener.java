/*
 * Callback for a slot config fetch; each result carries the requested slot code.
 */
package com.seldeno.adlibrary.bean;

/**
 * 广告位配置的获取结果。
 */
public interface AdConfigListener {

    void showConfigInfo(AdControllerInfo adControllerInfo, String adCode);

    void failToFetchConfigInfo(String adCode);
}
