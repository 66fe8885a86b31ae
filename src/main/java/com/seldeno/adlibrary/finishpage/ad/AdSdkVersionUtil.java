/*
 * Supplies the SDK version strings that AdReportUtils attaches to reports for sources 15 and 10.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.qq.e.comm.managers.status.SDKStatus;

public class AdSdkVersionUtil {

    /**
     * Reads the integrated version reported by the SDK at run time.
     */
    public static String getGdtSdkVersion(){
        return SDKStatus.getIntegrationSDKVersion();
    }

    /**
     * Returns a fixed string that has to be edited by hand.
     */
    public static String getTTSdkVersion(){
        return "5.1.0.2";
    }
}
