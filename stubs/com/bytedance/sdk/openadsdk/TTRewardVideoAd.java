// Plain stand-in for the Pangle ad SDK's TTRewardVideoAd: ad loads answer no-fill, so none exists.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Declares fewer methods than the SDK's interface, which also has getInteractionType and
 * getMediaExtraInfo.
 */
public interface TTRewardVideoAd {

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean verified, int verifyResult, Bundle extra);

        void onRewardVerify(boolean verified, int amount, String name, int verifyResult, String verifyMsg);

        void onSkippedVideo();
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showRewardVideoAd(Activity activity);
}
