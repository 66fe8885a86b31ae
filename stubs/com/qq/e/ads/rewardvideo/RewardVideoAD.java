// Plain stand-in for the GDT (Tencent) ad SDK's RewardVideoAD: ad loads answer no-fill through
// onError, posted on the main looper; no ad is ever shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "no fill")));
    }

    public boolean hasShown() {
        return false;
    }

    /** Nothing loaded is ever valid. */
    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }
}
