/*
 * Writes request events to the debug log under one tag, describing each request through
 * AdRequestParam.toString.
 */
package com.seldeno.adlibrary.test;

import com.seldeno.adlibrary.bean.AdRequestParam;

import timber.log.Timber;

/**
 * 广告请求的调试日志：请求、成功（条数）与失败。
 */
public class AdTestLog {

    private static final String TAG = "AdTestLog";

    public static void recordRequest(AdRequestParam param) {
        Timber.tag(TAG).d("request " + param);
    }

    public static void recordSuccess(AdRequestParam param, int count) {
        Timber.tag(TAG).d("success " + count + " " + param);
    }

    /**
     * Logs no failure reason, unlike AdLoadListener.fail, which receives a message.
     */
    public static void recordFail(AdRequestParam param) {
        Timber.tag(TAG).d("fail " + param);
    }
}
