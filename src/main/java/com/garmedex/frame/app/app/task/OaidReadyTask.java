package com.garmedex.frame.app.app.task;

import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** Start-up task once the OAID is known: keeps it for the requests (HttpCommonDataUtil.getOaId). */
public class OaidReadyTask implements Runnable {

    @Override
    public void run() {
        String oaid = OaidHelper.getInstance().getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            PrefsUtil.getInstance().putString("key_oaid", oaid);
            PrefsUtil.getInstance().putLong("key_oaid_time", System.currentTimeMillis());
        }
    }
}
