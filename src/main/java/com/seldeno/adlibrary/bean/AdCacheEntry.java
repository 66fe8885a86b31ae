package com.seldeno.adlibrary.bean;

/**
 * AdManager 取出的一条缓存广告。
 */
public class AdCacheEntry {

    private final AdItem item;

    public AdCacheEntry(AdItem item) {
        this.item = item;
    }

    /** 平台 SDK 的广告对象（如 TTNativeExpressAd） */
    public Object getSdkObject() {
        return item.getAd();
    }
}
