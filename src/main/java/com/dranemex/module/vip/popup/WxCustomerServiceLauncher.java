/*
 * Opens a customer-service chat in the WeChat client through the Tencent open SDK, or shows a
 * short toast when the installed client reports too low an API level.
 */
package com.dranemex.module.vip.popup;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds only a static entry point and no state, so each call creates its own IWXAPI.
 */
public class WxCustomerServiceLauncher {


    /**
     * 打开客服聊天窗口
     *
     * @param context
     */
    public static void openCustomerService(Context context) {
        //1.通过context 创建 IWXAPI
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "0");
        //2.获取当前微信客户端版本信息
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        //3.判断微信版本是否支持跳转到微信客服(VERSION 需要 >= 0x2800073A)
        if (wxSdkVersion >= 0x2800073A) {
            String corpId = "YOUR_CORP_ID";
            //4.拉起微信客户聊天窗口
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            // The corp id and customer-service URL together pick the chat to open. sendReq passes
            // the request to the client, and its boolean result is not read here.
            req.corpId = corpId;
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            wxapi.sendReq(req);
        } else {
            //5.当前微信版本过低,不支持客服功能
            ToastUtils.showShort("微信版本过低,不支持客服功能,请更新微信版本");
        }
    }
}
