// Plain stand-in for the GDT (Tencent) ad SDK's SplashADListener: ad loads answer no-fill through
// onNoAD.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADExposure();
}
