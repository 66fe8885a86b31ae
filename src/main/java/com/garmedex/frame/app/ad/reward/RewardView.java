/*
 * Lists what the reward ad page must handle: access to its Activity, reporting, closing on error,
 * and each stage of video playback.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;

import com.jess.arms.mvp.IView;

public interface RewardView extends IView {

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
