/*
 * Injection component for CalMainActivity. Its builder needs both the view implementation and the
 * application component before build creates the component that fills the activity.
 */
package com.dranemex.module.calculator.di;

import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.calculator.contract.CalMainViewContract;
import com.dranemex.module.calculator.mvp.ui.activity.CalMainActivity;

public interface CalMainComponent {

    void inject(CalMainActivity activity);

    interface Builder {

        // 用于给 Presenter 注入 View 的实现类
        Builder view(CalMainViewContract view);

        Builder appComponent(AppComponent appComponent);

        CalMainComponent build();
    }
}
