/*
 * Singleton that prefetches finish-page ads. dealFinishPageAdFetch maps the source to a main slot
 * code and fetches both that slot and its backup. Each fetch skips a slot that still has an
 * unexpired cached ad; otherwise it fetches the slot config and passes it to the request
 * dispatcher. The loaded ad is stored under the same code the finish page reads.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.AdRequestDispatcher;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.garmedex.frame.app.ad.AdNetConfigController;

/**
 * 完成页广告预取：动画页播放时，按来源经 AdNetConfigController 取完成页主、备用广告位的配置，再请求广告放进
 * AdManager 的缓存；完成页按同样的广告位编码取出展示。
 */
public class AdLibraryAdUtils {

    private static final AdLibraryAdUtils instance = new AdLibraryAdUtils();

    private AdLibraryAdUtils() {
    }

    public static AdLibraryAdUtils getInstance() {
        return instance;
    }

    /** 未知来源不预取；备用广告位是主广告位加 "_backup1" */
    public void dealFinishPageAdFetch(Context context, String comeFrom) {
        String mainAdCode = mainAdCodeOf(comeFrom);
        if (mainAdCode == null) {
            return;
        }
        // Example: "finishpage_comefrom_deletepic" fetches "pic_finish_for_deletepic" and then
        // "pic_finish_for_deletepic_backup1". Each call checks its own cache, so one slot can be
        // skipped while the other is requested.
        fetchAd(context, mainAdCode);
        fetchAd(context, mainAdCode + "_backup1");
    }

    private static String mainAdCodeOf(String comeFrom) {
        if (comeFrom == null) {
            return null;
        }
        switch (comeFrom) {
            case "finishpage_comefrom_restorepic":
                return "pic_finish_for_restore";
            case "finishpage_comefrom_restorevideo":
                return "pic_finish_for_restore_video";
            // Both safebox sources share one slot code, so they also share one cache.
            case "finishpage_comefrom_safebox_for_pic":
            case "finishpage_comefrom_safebox_for_video":
                return "pic_finish_for_safebox";
            case "finishpage_comefrom_deletepic":
                return "pic_finish_for_deletepic";
            case "finishpage_comefrom_deletevideo":
                return "pic_finish_for_deletevideo";
            case "finishpage_comefrom_changeicon":
                return "pic_finish_for_changeicon";
            case "finishpage_comefrom_settingsecretcode":
                return "pic_finish_for_settingsecretcode";
            default:
                return null;
        }
    }

    private void fetchAd(final Context context, final String adCode) {
        // 还有未过期的缓存广告时不再请求
        if (AdManager.getInstance().getAd(0, adCode, true, false) != null) {
            return;
        }
        AdNetConfigController.getInstance().fetchAdNetConfig(context, adCode, new AdConfigListener() {
            @Override
            public void showConfigInfo(AdControllerInfo info, String code) {
                requestAd(context, code, info);
            }

            // A failed config fetch is dropped without a retry here; the cache stays empty, so the
            // next dealFinishPageAdFetch call tries again.
            @Override
            public void failToFetchConfigInfo(String code) {
            }
        });
    }

    private void requestAd(Context context, final String adCode, AdControllerInfo info) {
        AdControllerInfo.DetailBean data = info.getData();
        // The requested code, not data.getAdvertSeatCode(), becomes the seat code, so AdRequest
        // and the cache below key the ad under the code the finish page looks up.
        final AdRequestParam param = AdRequestParam.create(data.getAdvertSource(), data.getPositionType(), data.getId(),
                data.getAppId(), data.getAdvertId(), adCode, data.getAdvertNumber(), data.getAdvertType(),
                data.getRequestLimitNum());
        // The FrameLayout is a new container that is not attached to any window here.
        AdRequestDispatcher.getInstance().mainAdRequest(param, info, new FrameLayout(context), new AdRequestCallback() {
            @Override
            public void adLoadToView(AdControllerInfo adInfo, Object ad) {
                // A null ad means the loader has already shown the ad itself, so there is nothing
                // to cache.
                if (ad == null) {
                    return;
                }
                AdItem item = new AdItem(param);
                item.setAd(ad);
                // The creation time is stamped before the item becomes visible in the shared list.
                item.setCreateTime(System.currentTimeMillis());
                AdManager.getInstance().cacheOf(adCode).add(item);
            }
        }, null);
    }
}
