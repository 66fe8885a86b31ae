// Small working replacement for MVPArms' App interface, written from its callers: the application
// implements it so that ArmsUtils.obtainAppComponentFromContext can reach the AppComponent.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
