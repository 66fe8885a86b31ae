/*
 * Handles the outcome of one splash ad load started by ToutiaoAdHelper.showSplashAd. A load or
 * render failure calls onAdError and reports response 0 with a code_message reason. Load success
 * itself does nothing, so success is reported only once rendering succeeds. At that point the ad
 * is shown inside the container and a SplashAdInteractionListener is attached for later events.
 */
package com.seldeno.adlibrary;

import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

class SplashAdLoader implements TTAdNative.CSJSplashAdListener {

	final AdControllerInfo info;
	final AdRequestCallback callback;
	/**
	 * Where the splash view is shown; when it is null, a rendered ad ends in onAdError.
	 */
	final ViewGroup container;

	SplashAdLoader(AdControllerInfo info, AdRequestCallback callback, ViewGroup container) {
		this.info = info;
		this.callback = callback;
		this.container = container;
	}

	@Override
	public void onSplashLoadSuccess() {
	}

	@Override
	public void onSplashLoadFail(CSJAdError csjAdError) {
		Logger.d(Logger.TAG, "MainAd", "ToutiaoADHelper getAdCode onError: " + info.getData().getAdvertSeatCode() +
				" csjAdError getCode  " + csjAdError.getCode() + " getMsg  " + csjAdError.getMsg());
		if (callback != null) {
			callback.onAdError(info);
		}
		AdReportUtils.getInstance().reportAdResponse(info, 0, csjAdError.getCode() + "_" + csjAdError.getMsg());

	}

	@Override
	public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

		// 请求广告超时
		if (csjAdError.getCode() == 23) {
			Logger.d(Logger.TAG, "MainAd", "ToutiaoOpenSrceen onTimeout: " + info.getData().getAdvertSeatCode());
		}

		// Apart from the extra log line, a timeout follows the same error path as any other render
		// failure.
		if (callback != null) {
			callback.onAdError(info);
		}

		AdReportUtils.getInstance().reportAdResponse(info, 0, csjAdError.getCode() + "_" + csjAdError.getMsg());

	}

	@Override
	public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
		if (csjSplashAd != null) {
			Logger.d(Logger.TAG, "MainAd", "ToutiaoOpenSrceenCarousel 开屏渲染成功，可以展示开屏 ");
			AdReportUtils.getInstance().reportAdResponse(info, 1, null);
			// The container and its parent are made visible and emptied first, so the splash view
			// is the only child shown.
			if (container != null) {
				if (container != null) {
					container.setVisibility(View.VISIBLE);
					if (container.getParent() != null)
						((ViewGroup) container.getParent()).setVisibility(View.VISIBLE);
				}
				container.removeAllViews();
				csjSplashAd.showSplashView(container);
				csjSplashAd.setSplashAdListener(new SplashAdInteractionListener(this));
			} else {
				// With no container the ad is not shown, and response 1 has already been reported
				// for it.
				if (callback != null) {
					callback.onAdError(info);
				}
			}
		} else {
			Logger.d(Logger.TAG, "MainAd", "ToutiaoOpenSrceenCarousel onSplashAdLoad:ad==null ");
			if (callback != null) {
				callback.onAdError(info);
			}
			AdReportUtils.getInstance().reportAdResponse(info, 0, "ad == null");

		}
	}
}
