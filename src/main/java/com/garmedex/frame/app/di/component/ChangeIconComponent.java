/*
 * Declares how FrameChangeIconActivity gets its dependencies, and a builder that needs the app
 * component and a VipPayView before build().
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.vippay.VipPayView;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;

public interface ChangeIconComponent {

    void inject(FrameChangeIconActivity activity);

    interface Builder {

        Builder appComponent(com.jess.arms.di.component.AppComponent app);

        Builder viewModule(VipPayView view);

        ChangeIconComponent build();
    }
}
