/*
 * Base for platform requests. The constructor binds each request to its slot's shared cache list,
 * and subclasses implement requestAd to load ads and fill that list.
 */
package com.seldeno.adlibrary.request;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.listener.AdLoadListener;

import java.util.List;

/**
 * 一次平台广告请求。加载到的广告放进 AdManager 里该广告位的缓存，供页面取用。
 * status：3 已缓存，4 失败，5 请求中止。
 */
public abstract class AdRequest {

    protected final AdRequestParam requestParam;
    protected final List<AdItem> adCache;
    /**
     * Volatile, so a status written on one thread is seen by other threads without locking.
     */
    protected volatile int status;
    protected AdLoadListener adLoadListener;

    protected AdRequest(AdRequestParam param) {
        requestParam = param;
        adCache = AdManager.getInstance().cacheOf(param.getAdvertSeatCode());
    }

    public abstract void requestAd();
}
