// Small working replacement for MVPArms' RepositoryManager, written from its callers: builds each
// Retrofit service once, on OkHttp (through RetrofitUrlManager and the GlobalHttpHandler) with a
// Gson converter and the RxJava 2 call adapter. The services carry full URLs, so the base URL is
// only a placeholder.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private static final String PLACEHOLDER_BASE_URL = "https://api.example/";
    private final GlobalConfigModule mConfig;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(GlobalConfigModule config) {
        mConfig = config;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        if (mRetrofit == null) {
            OkHttpClient.Builder client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
            GlobalHttpHandler handler = mConfig.provideGlobalHttpHandler();
            if (handler != null) {
                client.addInterceptor(chain -> {
                    Request request = handler.onHttpRequestBefore(chain, chain.request());
                    return handler.onHttpResultResponse(request.url().host(), chain, chain.proceed(request));
                });
            }
            mRetrofit = new Retrofit.Builder().baseUrl(PLACEHOLDER_BASE_URL).client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        Object s = mServices.get(service);
        if (s == null) {
            s = mRetrofit.create(service);
            mServices.put(service, s);
        }
        return service.cast(s);
    }
}
