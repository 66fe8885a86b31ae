package com.garmedex.frame.app.push.bean;

import com.open.umeng.push.UmengConstants;
import com.umeng.message.entity.UMessage;

/**
 * What a push asks to open: the page named in the message body, its url, and the push's tracking
 * ids from the message extras.
 */
public class UmengPushBean {
    public String activity;
    public String url;
    public String labelId;
    public String templateId;
    public String SmarTtype;

    public UmengPushBean(UMessage msg) {
        activity = msg.activity;
        url = msg.url;
        labelId = msg.extra.get(UmengConstants.UMENG_PUSH_LABEL_ID);
        templateId = msg.extra.get(UmengConstants.UMENG_PUSH_TEMPLATE_ID);
        SmarTtype = msg.extra.get(UmengConstants.UMENG_SMART_TYPE);
    }
}
