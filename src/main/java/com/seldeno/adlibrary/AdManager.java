/*
 * Holds loaded ads for later display, one list per ad code, in a single shared instance. cacheOf
 * creates a list lazily, and callers append to it. getAd walks a list from the oldest entry, drops
 * entries past the validity window unless expired ones are accepted, and returns the first entry
 * that has an ad, wrapped in an AdCacheEntry.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.bean.AdCacheEntry;
import com.seldeno.adlibrary.bean.AdItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 已加载广告的缓存，按广告位编码存放（AdRequest 写入），页面按编码取出展示。
 */
public class AdManager {

    /** 缓存的广告超过该时长不再展示 */
    private static final long AD_VALID_MILLIS = 30 * 60 * 1000L;
    private static final AdManager instance = new AdManager();
    private final Map<String, List<AdItem>> caches = Collections.synchronizedMap(new HashMap<>());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    /** 广告位的缓存列表，没有时新建 */
    public List<AdItem> cacheOf(String adCode) {
        // The synchronized map locks on itself, so holding the same lock here makes the
        // get-then-put one atomic step; two threads cannot create two lists for one code.
        synchronized (caches) {
            List<AdItem> list = caches.get(adCode);
            if (list == null) {
                // A copy-on-write list lets getAd remove entries while iterating, because the loop
                // runs over a snapshot and never hits a ConcurrentModificationException.
                list = new CopyOnWriteArrayList<>();
                caches.put(adCode, list);
            }
            return list;
        }
    }

    /**
     * 取广告位最早缓存的一条有效广告；keep 为 false 时取出即移出缓存，acceptExpired 为 true 时过期的也可取。
     * 没有时返回 null。
     */
    public AdCacheEntry getAd(int positionType, String adCode, boolean keep, boolean acceptExpired) {
        if (adCode == null) {
            return null;
        }
        List<AdItem> list = cacheOf(adCode);
        long now = System.currentTimeMillis();
        for (AdItem item : list) {
            // The window is 30 × 60 × 1000 = 1,800,000 ms. An item created 31 minutes ago has an
            // age of 1,860,000 ms and is expired; an item exactly 30 minutes old is not.
            boolean expired = now - item.getCreateTime() > AD_VALID_MILLIS;
            if (expired && !acceptExpired) {
                list.remove(item);
            } else if (item.getAd() != null) {
                if (!keep) {
                    list.remove(item);
                }
                return new AdCacheEntry(item);
            }
        }
        Logger.d("MainAd", "MainAd", "AdManager getAd no cached ad, position " + positionType + " code " + adCode);
        return null;
    }
}
