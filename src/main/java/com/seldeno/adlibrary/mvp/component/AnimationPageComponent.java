/*
 * Dagger component contract that injects the animation finish activity. Its Builder must receive
 * both the app-wide component and the page's context view before build().
 */
package com.seldeno.adlibrary.mvp.component;

import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.seldeno.adlibrary.mvp.contract.AnimationPageContext;
import com.jess.arms.di.component.AppComponent;

public interface AnimationPageComponent {

    void inject(FinishPageForAnimationActivity activity);

    /**
     * The implementation rejects null for either setter and fails build() if one was never called.
     */
    interface Builder {
        AnimationPageComponent.Builder appComponent(AppComponent appComponent);

        AnimationPageComponent.Builder contextModule(AnimationPageContext contextModule);

        AnimationPageComponent build();
    }
}
