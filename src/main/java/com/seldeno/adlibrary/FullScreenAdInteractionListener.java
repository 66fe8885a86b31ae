/*
 * Relays full-screen video ad events from the SDK to the owning FullScreenAdLoader. A show is
 * reported as an exposure, and a bar click goes to both the callback and the click report. A close
 * or a skip is passed to the callback as onAdClosed. The callback and ad info are read from the
 * loader on each event, so the listener holds no state of its own.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

class FullScreenAdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Source of the callback and info; the callback may be null, so each use of it is guarded.
     */
    final FullScreenAdLoader loader;

    FullScreenAdInteractionListener(FullScreenAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        LogUtils.i("MainAd", "Toutiao ToutiaoNewInsertAD show");
        AdReportUtils.getInstance().reportAdExposure(loader.info, null, null, null);
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.i("MainAd", "ToutiaoNewInsertAD bar click");
        if (loader.callback != null) {
            loader.callback.onAdClicked(loader.info);
        }
        AdReportUtils.getInstance().reportAdClick(loader.info, null, null, null);
    }

    @Override
    public void onAdClose() {
        LogUtils.i("MainAd", "Toutiao ToutiaoNewInsertAD close");
        if (loader.callback != null) {
            loader.callback.onAdClosed(loader.info);
        }
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("MainAd", "Toutiao ToutiaoNewInsertAD complete");
    }

    @Override
    public void onSkippedVideo() {
        LogUtils.i("MainAd", "Toutiao ToutiaoNewInsertAD skipped");
        // A skip ends the ad for the caller the same way a close does, with no report sent.
        if (loader.callback != null) {
            loader.callback.onAdClosed(loader.info);
        }
    }
}
