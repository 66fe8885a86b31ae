/*
 * Holds one loaded platform ad with its request parameter, creation time, id and page listener;
 * AdLibraryAdUtils fills it in and adds it to a slot's cache.
 */
package com.seldeno.adlibrary.bean;

/**
 * 缓存中的一条已加载广告（平台 SDK 对象）及其来源请求。
 */
public class AdItem {

    /** 展示该广告的页面接收的展示与点击 */
    public interface AdItemListener {
        void onAdShow();

        void onAdClick();
    }

    /**
     * Fixed at construction, so an item always points back to the request that loaded it.
     */
    private final AdRequestParam param;
    private String id;
    private String extra;
    /**
     * Milliseconds; AdLibraryAdUtils sets this from System.currentTimeMillis() before caching the
     * item.
     */
    private long createTime;
    private Object ad;
    private AdItemListener listener;

    public AdItem(AdRequestParam param) {
        this.param = param;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdItemListener getListener() {
        return listener;
    }
}
