// Plain stand-in for the GDT (Tencent) ad SDK's NativeADEventListener: ad loads answer no-fill,
// so it is never called.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
