/*
 * Singleton that keeps ad-slot configs in a concurrent map backed by preferences, and keeps
 * per-slot daily request and show counts in preferences. Reads fall back from memory to
 * preferences and put the result back into the map. Counts restart on a new day through a day
 * stamp. Both limits come from the cached config's requestLimitNum, and there is no limit when no
 * config is held.
 */
package com.seldeno.adlibrary.adconfig;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位配置的本地缓存（内存加 SharedPreferences，后台不可用时使用），以及每个广告位每天的请求、展示次数限制。
 * 请求次数与 AdRequestLimitConfig 共用同一组计数（编码_requstLimit / 编码_limitDay）。
 */
public class AdCacheManager {

    private static final String KEY_CONFIG = "ad_config_";
    private static final String KEY_CONFIG_TIME = "ad_config_time_";
    private static final AdCacheManager instance = new AdCacheManager();
    /**
     * In-memory copy of the configs; getAdControllerInfo loads entries lazily from preferences.
     */
    private final Map<String, AdControllerInfo> configs = new ConcurrentHashMap<>();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return instance;
    }

    /** 保存广告位配置；info 为 null 时删除该广告位的缓存 */
    public void saveAdControllerInfo(String adCode, AdControllerInfo info) {
        if (adCode == null) {
            return;
        }
        if (info == null) {
            configs.remove(adCode);
        } else {
            configs.put(adCode, info);
        }
        PrefsUtil.getInstance().putObject(KEY_CONFIG + adCode, info);
        PrefsUtil.getInstance().putLong(KEY_CONFIG_TIME + adCode, info == null ? 0L : System.currentTimeMillis());
    }

    public AdControllerInfo getAdControllerInfo(String adCode) {
        if (adCode == null) {
            return null;
        }
        AdControllerInfo info = configs.get(adCode);
        if (info == null) {
            // Preferences keep the last saved config across restarts; a hit is put back in memory
            // so later calls skip the disk read.
            info = PrefsUtil.getInstance().getObject(KEY_CONFIG + adCode, AdControllerInfo.class);
            if (info != null) {
                configs.put(adCode, info);
            }
        }
        return info;
    }

    /** 缓存不是今天保存的（isTodayDay：早于今天），需要重新获取配置 */
    public boolean isNeedRefresh(String adCode) {
        return DateUtil.isTodayDay(PrefsUtil.getInstance().getLong(KEY_CONFIG_TIME + adCode, 0L));
    }

    /** 今天的请求次数未达到缓存配置的上限；没有缓存配置时由后台配置决定，返回 true */
    public boolean isRequestAllowed(String adCode) {
        // Example: with a limit of 3 and two requests counted today, 2 < 3 and the request is
        // allowed; once three are counted, it is refused.
        return countToday(adCode + "_requstLimit", adCode + "_limitDay") < limitOf(adCode);
    }

    /** 今天的展示次数未达到缓存配置的上限 */
    public boolean isWithinShowLimit(String adCode) {
        // Reuses requestLimitNum, the same number as the request limit, because the config has no
        // separate show limit.
        return countToday(adCode + "_showLimit", adCode + "_showDay") < limitOf(adCode);
    }

    /** 记一次展示 */
    public void recordAdShow(String adCode, String advertId) {
        int count = countToday(adCode + "_showLimit", adCode + "_showDay");
        // A count of 0 also covers a stamp from an earlier day, so the day stamp restarts now; for
        // example, five shows stored yesterday become a stored count of 1 today.
        if (count == 0) {
            PrefsUtil.getInstance().putLong(adCode + "_showDay", System.currentTimeMillis());
        }
        PrefsUtil.getInstance().putInt(adCode + "_showLimit", count + 1);
        Logger.d("MainAd", "MainAd", "AdCacheManager recordAdShow " + adCode + " advertId " + advertId + " count " + (count + 1));
    }

    /** 插屏由各平台的加载类在加载完成时展示，这里计入该广告位的展示次数 */
    public void showInsertAd(String adCode, String advertId) {
        recordAdShow(adCode, advertId);
    }

    private int limitOf(String adCode) {
        AdControllerInfo info = getAdControllerInfo(adCode);
        // A missing config or detail gives Integer.MAX_VALUE, so every count passes both limit
        // checks.
        return info == null || info.getData() == null ? Integer.MAX_VALUE : info.getData().getRequestLimitNum();
    }

    private static int countToday(String countKey, String dayKey) {
        // isTodayDay: the stamp lies on an earlier day, so the count starts again
        return DateUtil.isTodayDay(PrefsUtil.getInstance().getLong(dayKey, 0L)) ? 0 : PrefsUtil.getInstance().getInt(countKey, 0);
    }
}
