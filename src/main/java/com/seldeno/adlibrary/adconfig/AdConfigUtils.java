/*
 * Posts a request parameter on the app event bus under a tag, so only subscribers registered for
 * that notice name receive it.
 */
package com.seldeno.adlibrary.adconfig;

import com.seldeno.adlibrary.bean.AdRequestParam;
import com.jess.arms.integration.EventBusManager;

/**
 * 广告请求的通知：以通知名为 tag 在事件总线上发出请求参数（"ad_success_notice" / "ad_fail_notice"）。
 */
public class AdConfigUtils {

    public static void sendNotice(String notice, AdRequestParam param) {
        EventBusManager.getInstance().post(param, notice);
    }
}
