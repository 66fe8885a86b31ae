package com.garmedex.frame.app.ad.reward;

import com.jess.arms.a.a.a_2;

/**
 * Injects the presenter into the ad page. Both the view and the app component must be set before
 * build.
 */
public interface AdRewardComponent {

    void inject(RewardOrFullVideoAdActivity activity);

    interface Builder {

        Builder view(RewardView view);

        Builder appComponent(a_2 appComponent);

        AdRewardComponent build();
    }
}
