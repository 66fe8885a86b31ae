package com.garmedex.frame.app.ad.reward;

import android.app.Activity;

import com.jess.arms.mvp.d_2;

/**
 * Callbacks for the ad page's video lifecycle, plus reporting and closing on error.
 */
public interface RewardView extends d_2 {

    Activity getActivity();

    void reportAdShow();
    void closeOnError();

    void onVideoSkip();
    void onVideoShow();
    void onVideoAdClose();
    void onVideoComplete();
    void onVideoError();
    void onVideoStart();
}
