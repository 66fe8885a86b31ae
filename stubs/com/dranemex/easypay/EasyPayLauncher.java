// Plain stand-in for the EasyPay payment client's EasyPayLauncher: hands a payment to its pay
// channel. The channels here are stand-ins too: every payment ends cancelled.
package com.dranemex.easypay;

import android.app.Activity;

import com.dranemex.easypay.callback.EasyPayCallback;

public class EasyPayLauncher {
    public static <P> void pay(PayStrategy<P> payWay, Activity activity, P payInfo, EasyPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }
}
