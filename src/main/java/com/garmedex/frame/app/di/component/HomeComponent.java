/*
 * Declares how FrameHomeActivity gets its dependencies, and a builder that takes the app component
 * and a VipInfoView before build().
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.vippay.VipInfoView;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

public interface HomeComponent {
    void inject(FrameHomeActivity activity);

    interface Builder {

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        Builder view(VipInfoView view);

        HomeComponent build();
    }
}
