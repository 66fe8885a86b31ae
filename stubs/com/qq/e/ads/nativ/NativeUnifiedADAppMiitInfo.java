// Plain stand-in for the GDT (Tencent) ad SDK's NativeUnifiedADAppMiitInfo: ad loads answer
// no-fill, so none exists.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
