// Plain stand-in for the EasyPay payment client's EasyPayCallback: how a payment ended.
package com.dranemex.easypay.callback;

public interface EasyPayCallback {
    void success();

    void failed(int code, String msg);

    void cancel();
}
