package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.os.Message;

/**
 * Receives the messages of a SplashHandler.
 */
public interface SplashMessageCallback {
    void doHandlerMsg(Message msg);
}
