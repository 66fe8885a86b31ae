/*
 * Handles Umeng push messages that ask to open a page. onMessage parses the intent's body extra as
 * JSON into a UMessage and, when after_open is go_activity, passes it to handleActivityPush. That
 * method needs a non-empty activity field, wraps the message in UmengPushBean and calls
 * openPushActivity, which opens a web view only when the target names PushReceiveActivity. Parsing
 * and launch errors are logged, not rethrown, and the class keeps no state.
 */
package com.garmedex.frame.app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.push.activity.PushReceiveActivity;
import com.garmedex.frame.app.push.bean.UmengPushBean;
import com.garmedex.frame.app.webview.WebViewRouter;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 描述：友盟推送接收通用逻辑
 **/
public class PushReceiveUtil {

    private void openPushActivity(Context context, UmengPushBean umPushBean) {
        if (umPushBean == null) return;
        // This is a substring match, so a fully qualified name containing the simple name also
        // matches; any other target activity is ignored.
        if (umPushBean.activity.contains(PushReceiveActivity.class.getSimpleName())) {
            String url = umPushBean.url;
            Logger.exi(Logger.ljl, "PushReceiveUtil-doFuncPushFinish-65-", "the url is", url);
            Intent intent = new Intent();
            // The push URL, label id, template id and SmarTtype travel as extras on the intent
            // given to WebViewRouter.
            intent.putExtra("webView", url);
            intent.putExtra("UMENG_PUSH_LABEL_ID", umPushBean.labelId);
            intent.putExtra("UMENG_PUSH_TEMPLATE_ID", umPushBean.templateId);
            intent.putExtra("SmarTtype", umPushBean.SmarTtype);
            //如果Context的不是Activity，会报AndroidRuntime: android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WebViewRouter.getInstance().openWebView(context, intent);
        }
    }

    /**
     * 接收到的处理逻辑
     */
    public void onMessage(Context context, Intent intent) {
        Logger.i(Logger.TAG, Logger.ZYTAG, "PushReceiveUtil-onMessage-33-- " + System.currentTimeMillis() + "   " + Thread.currentThread().getName());
        try {
            // A body that is not valid JSON makes parsing throw; the catch below logs it and
            // nothing opens.
            String message = intent.getStringExtra("body");
            Log.i(Logger.ZYTAG, "PushReceiveUtil-onMessage-24-- " + message);
            JSONObject object = new JSONObject(message);
            UMessage msg = new UMessage(object);
            Logger.i(Logger.TAG, Logger.ZYTAG, "PushReceiveUtil-doUmengManufacturerPushReceive-46-- " + msg.after_open);
            //手动打开app和自定义消息都不做处理
            if ("go_activity".equals(msg.after_open)) {//打开某一个页面
                // Only go_activity leads anywhere; go_url and every other after_open value end
                // without action.
                handleActivityPush(context, msg);
            } else if ("go_url".equals(msg.after_open)) {//跳转到指定的url
            }
        } catch (Exception e) {
            Logger.iCatch(Logger.TAG, Logger.ZYTAG, "PushReceiveUtil-onMessage-32- ", e);
        }
    }


    /**
     * activity 跳转
     */
    public void handleActivityPush(Context context, UMessage msg) {
        Logger.exi(Logger.ljl, "PushReceiveUtil-doUmengNormalPushActivityReceive-46-", msg);
        // A null message, or any after_open other than go_activity, returns without action; the
        // check repeats onMessage's so the push SDK callback can call this method directly.
        if (msg != null) {
            if ("go_activity".equals(msg.after_open)) {
            } else {
                return;
            }
            // An empty activity field means there is no target page to open.
            if (TextUtils.isEmpty(msg.activity)) return;

            // A failure while building UmengPushBean or opening the page is printed and not
            // rethrown.
            try {
                UmengPushBean umPushBean = new UmengPushBean(msg);
                openPushActivity(context, umPushBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
