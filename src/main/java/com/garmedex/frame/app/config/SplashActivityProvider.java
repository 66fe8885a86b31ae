/*
 * Returns the activity class used as the splash screen, NormalSplashActivity.
 */
package com.garmedex.frame.app.config;

import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;

public class SplashActivityProvider {

    public static Class getSplashActivityClass() {
        return NormalSplashActivity.class;
    }

}
