// Plain stand-in for the GDT (Tencent) ad SDK's SDKStatus: ad loads answer no-fill.
package com.qq.e.comm.managers.status;

public final class SDKStatus {

    private SDKStatus() {
    }

    /** The version reported for this stand-in. */
    public static String getIntegrationSDKVersion() {
        return "0.0.0-standin";
    }
}
