/*
 * Declares the injector for RewardOrFullVideoAdActivity, and a builder that takes a RewardView and
 * an AppComponent before build().
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.di.component.AppComponent;

public interface AdRewardComponent {

    void inject(RewardOrFullVideoAdActivity activity);

    interface Builder {

        Builder view(RewardView view);

        Builder appComponent(AppComponent appComponent);

        AdRewardComponent build();
    }
}
