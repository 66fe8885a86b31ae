/*
 * Lazily created singleton that turns either a bare ad code or an AdReportInfo into a JSON
 * RequestBody for the ad endpoints. A string input is wrapped in a new AdCommonBean with a source
 * type taken from its text. Both kinds of bean are passed to HttpCommonDataUtil before
 * serialization.
 */
package com.seldeno.adlibrary.mvp.network;

import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdCommonBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * des   : 请求体工厂
 */
public class AdRequestBodyFactory {
    /**
     * volatile is needed for double-checked locking, so no thread sees a partly constructed
     * instance.
     */
    private volatile static AdRequestBodyFactory instance = null;

    private AdRequestBodyFactory() {
    }

    public static AdRequestBodyFactory getInstance() {
        // The check outside the lock skips synchronization once the instance exists, and the check
        // inside it stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AdRequestBodyFactory.class) {
                if (instance == null) {
                    instance = new AdRequestBodyFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 获取请求体
     * @param object
     * @return
     */
    public RequestBody getRequestAdBody(Object object) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");


        String json = null;

        // Dispatch is by runtime type, so a string is always taken as an ad code.
        if (object instanceof String) {
            String adCode = (String) object;
            AdCommonBean commonBean = new AdCommonBean();
            commonBean.setAdCode(adCode);
            // For example, "home_backup" gives source type 2 and "home" gives 1; the match is
            // anywhere in the string, not just at the end.
            if (adCode.contains("_backup")) {
                commonBean.setSourceType(2);
            }else {
                commonBean.setSourceType(1);
            }

            // Called for its effect on the bean before serialization, since its return value is
            // discarded.
            HttpCommonDataUtil.getHttpCommentBean(commonBean);

            json = JsonUtils.toJson(commonBean);

        } else if (object instanceof AdReportInfo) {
            AdReportInfo adReportInfo = (AdReportInfo) object;

            HttpCommonDataUtil.getHttpCommentBean(adReportInfo);

            json = JsonUtils.toJson(adReportInfo);
        }

        // The body is always labelled as UTF-8 JSON, whichever branch produced the text.
        RequestBody body = RequestBody.create(mediaType, json);

        timber.log.Timber.tag(Logger.acan).d("FrameRequestBody  getRequestAdBody  body : " + body);
        return body;
    }
}
