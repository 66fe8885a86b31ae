/*
 * Response of a function report, reduced to a status code read through getCode().
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import java.io.Serializable;

/**
 * 功能埋点上报的返回结果：code 为 200 表示后台已收到。
 */
public class FunctionResponseInfo implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
