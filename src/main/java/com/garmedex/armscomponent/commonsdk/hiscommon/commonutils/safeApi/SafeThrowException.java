package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

import com.jess.arms.c.a_2;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

/**
 * @Description:   异常抛出处理
 */
public class SafeThrowException {

    public static void send(String ex){
        if(LogUtils.getLogStatus()){
            Log.e("-zytag-throw--",ex);
            String currentThread = Thread.currentThread().getName();
            // The a_2.f call is reached only when logging is enabled and the current thread is
            // named "main". In every other case the message is only logged.
            if(currentThread.equals("main")){
                a_2.f(ex);
            }
        }else{
            Log.e("-zytag-throw--",ex);
        }
    }

}
