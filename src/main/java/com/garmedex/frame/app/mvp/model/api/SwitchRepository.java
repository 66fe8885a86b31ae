/*
 * Lazily created singleton that turns request beans into okhttp JSON bodies for the calls in
 * SwitchApiService. getInstance uses double-checked locking over a volatile field, so concurrent
 * first calls end up sharing one instance.
 */
package com.garmedex.frame.app.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import timber.log.Timber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SwitchRepository {
    /**
     * volatile makes a fully built instance visible to threads that read the field outside the
     * lock.
     */
    private static volatile SwitchRepository instance;

    private SwitchRepository() {

    }

    public static SwitchRepository getInstance() {
        if (instance == null) {
            synchronized (SwitchRepository.class) {
                // Second check inside the lock, because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new SwitchRepository();
                }
            }
        }
        return instance;
    }

    // Serializes a PayCommentBean or SwitchBean into a JSON request body
    public okhttp3.RequestBody buildRequestBody(Object object) {
        // Only PayCommentBean and SwitchBean are serialized; any other argument, including null,
        // leaves json as null.
        String json = null;
        if (object instanceof PayCommentBean) {
            json = JsonUtils.toJson((PayCommentBean) object);
            Timber.tag(Logger.acan).d("FrameRequestBody  getRequestBody PayCommentBean" + "  json : " + json);
        } else if (object instanceof SwitchBean) {
            json = JsonUtils.toJson((SwitchBean) object);
            Timber.tag(Logger.acan).d("FrameRequestBody  getRequestBody PayCommentBean" + "  SwitchBean : " + json);
        }

        // The charset in the media type tells okhttp to encode the JSON string as UTF-8 in the
        // body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
    }
}
