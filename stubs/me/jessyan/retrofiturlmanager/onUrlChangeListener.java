// Small working replacement for RetrofitUrlManager's onUrlChangeListener, written from its
// callers: told before and after RetrofitUrlManager rewrites a request's URL.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;

public interface onUrlChangeListener {
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
