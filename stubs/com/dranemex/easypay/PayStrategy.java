// Plain stand-in for the EasyPay payment client's pay channel type (Alipay, WeChat Pay): starts a
// payment of {@code payInfo} and answers through the callback.
package com.dranemex.easypay;

import android.app.Activity;

import com.dranemex.easypay.callback.EasyPayCallback;

public interface PayStrategy<P> {
    void pay(Activity activity, P payInfo, EasyPayCallback callback);
}
