// Plain stand-in for the Alipay payment client's AlipayPayTask (billing: nothing is ever paid).
// There is no Alipay here: a payment answers cancelled on the main looper, and an auto-renew
// signing opens nothing, so no agreement is ever signed.
package com.dranemex.alipay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.easypay.PayStrategy;
import com.dranemex.easypay.callback.EasyPayCallback;

public class AlipayPayTask implements PayStrategy<AlipayOrderInfo> {
    @Override
    public void pay(Activity activity, AlipayOrderInfo payInfo, EasyPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::cancel);
    }

    public void startSigning(Activity activity, AlipayOrderInfo orderInfo) {
    }
}
