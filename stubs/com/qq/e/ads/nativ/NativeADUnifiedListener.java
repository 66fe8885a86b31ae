// Plain stand-in for the GDT (Tencent) ad SDK's NativeADUnifiedListener: ad loads answer no-fill
// through onNoAD.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
