// Plain stand-in for the WeChat Pay client's WechatPayApi (billing: nothing is ever paid). No
// request reaches WeChat: every payment answers cancelled on the main looper.
package com.dranemex.wechatpay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.easypay.PayStrategy;
import com.dranemex.easypay.callback.EasyPayCallback;

public class WechatPayApi implements PayStrategy<WechatPayRequest> {
    private static final WechatPayApi INSTANCE = new WechatPayApi();

    public static WechatPayApi getInstance() {
        return INSTANCE;
    }

    @Override
    public void pay(Activity activity, WechatPayRequest payInfo, EasyPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::cancel);
    }
}
