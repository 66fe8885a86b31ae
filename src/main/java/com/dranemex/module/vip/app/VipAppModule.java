/*
 * Application lifecycle delegate for the module. It opens SpHelper's private "VipSPUtils" store
 * while the base context is attached and registers a base-URL change listener in onCreate. Both
 * listener callbacks are empty, and onTerminate does nothing.
 */
package com.dranemex.module.vip.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.dranemex.module.vip.popup.SpHelper;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.retrofiturlmanager.onUrlChangeListener;

import okhttp3.HttpUrl;

public class VipAppModule implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // attachBaseContext runs before onCreate, so the store is ready for any code run in the
        // application's onCreate.
        SpHelper.init(base,"VipSPUtils",Context.MODE_PRIVATE);
    }

    /**
     * The listener is registered, but both of its callbacks have empty bodies.
     */
    @Override
    public void onCreate(@NonNull Application application) {
        //动态改变 BaseUrl
        RetrofitUrlManager.getInstance().registerUrlChangeListener(new onUrlChangeListener() {
            //更改域名之前回调
            @Override
            public void onUrlChangeBefore(HttpUrl oldUrl, String domainName) {
                //如果更改域名之前需要获取相应域名的值替换掉旧域名里的值可以在这里去搞
            }

            //更改域名之后回调
            @Override
            public void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl) {

            }
        });
    }

    /**
     * Nothing is released when the application terminates.
     */
    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
