// Small working replacement for RetrofitUrlManager, written from its callers: an OkHttp
// interceptor that, once a global domain is set, moves every request to that domain's
// scheme/host/port (path and query kept) and tells the registered listeners. getInstance() takes
// the global domain from the system property app.backend.url when that is set.
package me.jessyan.retrofiturlmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String GLOBAL_DOMAIN_NAME = "global_domain";
    private static RetrofitUrlManager sInstance;
    private final List<onUrlChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile HttpUrl mGlobalDomain;

    private RetrofitUrlManager() {
    }

    public static synchronized RetrofitUrlManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitUrlManager();
        }
        String url = System.getProperty("app.backend.url");
        if (url != null) {
            sInstance.setGlobalDomain(url);
        }
        return sInstance;
    }

    /** Adds the URL-rewriting interceptor to the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = HttpUrl.get(globalDomain);
    }

    public void registerUrlChangeListener(onUrlChangeListener listener) {
        mListeners.add(listener);
    }

    private Request processRequest(Request request) {
        HttpUrl domain = mGlobalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl oldUrl = request.url();
        for (onUrlChangeListener l : mListeners) {
            l.onUrlChangeBefore(oldUrl, GLOBAL_DOMAIN_NAME);
        }
        HttpUrl newUrl = oldUrl.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
        for (onUrlChangeListener l : mListeners) {
            l.onUrlChanged(newUrl, oldUrl);
        }
        return request.newBuilder().url(newUrl).build();
    }
}
