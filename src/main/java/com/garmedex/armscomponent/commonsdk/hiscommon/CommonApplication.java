package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;
import com.garmedex.frame.app.push.UmengPushInitializer;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

/**
 * The application: runs the MVPArms app delegate (the ConfigModules named in the manifest),
 * starts ARouter, pre-initialises Umeng push (and, once the user has agreed, starts the SDKs that
 * the agreement allows) and hands out the application context to the code that has none.
 */
public class CommonApplication extends Application implements App {

    private static CommonApplication instance;
    private AppDelegate appDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        appDelegate = new AppDelegate(base);
        appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appDelegate.onCreate(this);
        ARouter.init(this);
        UmengPushInitializer.preInit(this);
        if (PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            ProtocolViewModel.initSdks();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }

    public static CommonApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
