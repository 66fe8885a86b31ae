/*
 * Forwards splash ad events from the SDK to the owning SplashAdLoader's callback and to
 * AdReportUtils. SplashAdLoader attaches it once the rendered ad has been placed in its container.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

class SplashAdInteractionListener implements CSJSplashAd.SplashAdListener {

	final SplashAdLoader loader;

	SplashAdInteractionListener(SplashAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSplashAdClick(CSJSplashAd csjSplashAd) {
		Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onAdClicked --73-- onAdClicked");
		if (loader.callback != null) {
			loader.callback.onAdClicked(loader.info);
		}
		AdReportUtils.getInstance().reportAdClick(loader.info, null, null, null);
	}

	@Override
	public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
		Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onSplashAdClose --83-- onSplashAdClose ");
		if (loader.callback != null) {
			loader.callback.onAdClosed(loader.info);
		}
	}

	@Override
	public void onSplashAdShow(CSJSplashAd csjSplashAd) {
		Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onAdShow --78-- onAdShow W " + csjSplashAd.getSplashView().getWidth());
		Logger.i(Logger.TAG, "MainAd", "ToutiaoADHelper---onAdShow --78-- onAdShow H " + csjSplashAd.getSplashView().getHeight());
		// The callback's onAdLoaded fires here, at show time rather than when loading or rendering
		// completes, together with the exposure report.
		if (loader.callback != null) {
			loader.callback.onAdLoaded(loader.info, null);
		}
		AdReportUtils.getInstance().reportAdExposure(loader.info, null, null, null);
	}
}
