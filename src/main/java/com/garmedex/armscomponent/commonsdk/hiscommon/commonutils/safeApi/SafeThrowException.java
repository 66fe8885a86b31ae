package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

import com.jess.arms.utils.ArmsUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

/**
 * @Description:   异常抛出处理
 */
public class SafeThrowException {

    public static void send(String ex){
        if(LogUtils.getLogStatus()){
            Log.e("-zytag-throw--",ex);
            String currentThread = Thread.currentThread().getName();
            // The ArmsUtils.snackbarText call is reached only when logging is enabled and the current thread is
            // named "main". In every other case the message is only logged.
            if(currentThread.equals("main")){
                ArmsUtils.snackbarText(ex);
            }
        }else{
            Log.e("-zytag-throw--",ex);
        }
    }

}
