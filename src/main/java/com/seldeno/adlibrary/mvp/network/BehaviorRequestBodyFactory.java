/*
 * Lazily created singleton that serializes a FunctionReportInfo or a SwitchBean to JSON and wraps
 * the text in a UTF-8 JSON RequestBody. Unlike the ad factory, it adds no common fields before
 * serialization. Each branch logs the JSON text it produced.
 */
package com.seldeno.adlibrary.mvp.network;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BehaviorRequestBodyFactory {
    /**
     * volatile together with the two null checks in getInstance gives one instance without locking
     * on every call.
     */
    private volatile static BehaviorRequestBodyFactory instance = null;

    private BehaviorRequestBodyFactory() {
    }

    public static BehaviorRequestBodyFactory getInstance() {
        if (instance == null) {
            // The lock is AdRequestBodyFactory's class object, so first-time creation here is
            // serialized against that factory's creation as well.
            synchronized (AdRequestBodyFactory.class) {
                if (instance == null) {
                    instance = new BehaviorRequestBodyFactory();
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
    public RequestBody getRequestBody(Object object) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");


        String json = null;

        // The two branches differ only in their log text, since both serialize the object as it
        // is.
        if (object instanceof FunctionReportInfo) {

            FunctionReportInfo payCommentBean = (FunctionReportInfo) object;

            json = JsonUtils.toJson(payCommentBean);

            timber.log.Timber.tag(Logger.hbq).d("FrameRequestBody  getRequestBody PayCommentBean  json : " + json);

        }else if (object instanceof SwitchBean) {

            SwitchBean payCommentBean = (SwitchBean) object;

            json = JsonUtils.toJson(payCommentBean);

            timber.log.Timber.tag(Logger.hbq).d("FrameRequestBody  getRequestBody PayCommentBean  SwitchBean : " + json);

        }


        // The media type is fixed, so callers cannot choose a different content type.
        return RequestBody.create(mediaType, json);
    }
}
