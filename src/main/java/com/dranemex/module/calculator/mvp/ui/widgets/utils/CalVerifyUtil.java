package com.dranemex.module.calculator.mvp.ui.widgets.utils;

import com.dranemex.module.calculator.config.CalSecretKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * Keeps the calculator password in the app's preferences under CalSecretKeys.recordSecret. An empty
 * code means no password is set.
 */
public class CalVerifyUtil {

    public static String getVerifyCode() {
        return PrefsUtil.getInstance().getString(CalSecretKeys.recordSecret, "");
    }

    public static void setVerifyCode(String verifyCode) {
        PrefsUtil.getInstance().putString(CalSecretKeys.recordSecret, verifyCode);
    }
}
