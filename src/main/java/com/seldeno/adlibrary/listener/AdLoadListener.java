/*
 * Receives each step of one request along with its parameter, so one listener can follow several
 * requests.
 */
package com.seldeno.adlibrary.listener;

import com.seldeno.adlibrary.bean.AdRequestParam;

/**
 * 广告请求的进度：发出、成功（条数）、失败（原因）。
 */
public interface AdLoadListener {

    void request(AdRequestParam adParam);

    void success(AdRequestParam adParam, int count);

    void fail(AdRequestParam adParam, String msg);
}
