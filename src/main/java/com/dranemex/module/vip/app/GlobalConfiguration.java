/*
 * Configures the framework for this module at application startup. The global HTTP handler returns
 * every request and response unchanged, so no headers are added and no token refresh takes place.
 * The module also registers a fragment lifecycle logger and an application lifecycle delegate that
 * sets up SpHelper. The activity lifecycle callback binds the shared toolbar views.
 */
package com.dranemex.module.vip.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 可以给框架配置一些参数,在application的时候. 此类必须实现 ConfigModule
 */
public class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Both hooks hand back the object they received, so every call passes through unchanged.
        builder.globalHttpHandler(new GlobalHttpHandler() {
            @NonNull
            @Override
            public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
                // Returning the request as it stands sends it without changes.
                return request;
            }

            @NonNull
            @Override
            public Response onHttpResultResponse(@Nullable String host, @NonNull Interceptor.Chain chain, @NonNull Response response) {
                //这里如果发现token过期,可以先请求最新的token,然后在拿新的token放入request里去重新请求
                //注意在这个回调之前已经调用过proceed,所以这里必须自己去建立网络请求,如使用okhttp
                //使用新的client,针对此请求,不会对其他请求造成影响
                return response;
            }
        });
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> list) {
        // Logging only. Each fragment event is written to Timber.
        list.add(new VipFragmentLifecycleCallbacksImpl());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> list) {
        // VipAppModule initialises SpHelper in attachBaseContext and registers the URL change
        // listener in onCreate.
        list.add(new VipAppModule());
        //向框架中添加 appDelegate代理, 使它可以在Application的生命周期内工作
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> list) {
        // Binds the toolbar, title and back button when each activity first starts.
        list.add(new ToolbarLifecycleCallbacks());
        //向框架中添加 activityLifecycle代理
    }
}
