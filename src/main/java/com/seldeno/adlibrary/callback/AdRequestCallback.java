/*
 * Callback made only of default methods, so a page overrides just the hooks it needs. Load results
 * flow from onSuccess to onAdLoaded, which calls adLoadToView and then adShowToView. Errors,
 * clicks and closes each map to one hook. No default calls adExposeToView, adPreload,
 * onPrivacyClick or accept.
 */
package com.seldeno.adlibrary.callback;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * 广告请求的结果回调。调度器（onSuccess/onFail）和各平台的加载类（onAdLoaded/onAdError/
 * onAdClicked/onAdClosed）发出的事件都转给页面实现的 ad* 方法。
 */
public interface AdRequestCallback {

    default void onSuccess(AdControllerInfo info, Object ad) {
        onAdLoaded(info, ad);
    }

    default void onFail(AdControllerInfo info) {
        onAdError(info);
    }

    /** ad 为空表示广告已由加载类自己展示。 */
    default void onAdLoaded(AdControllerInfo info, Object ad) {
        // Overriding onAdLoaded replaces both hooks, so an override must call them itself if they
        // are still wanted.
        adLoadToView(info, ad);
        adShowToView(info, ad);
    }

    default void onAdError(AdControllerInfo info) {
        adFailToView(info);
    }

    default void onAdClicked(AdControllerInfo info) {
        adClick(info);
    }

    default void onAdClosed(AdControllerInfo info) {
        adDismissHideView(info);
    }

    default void adLoadToView(AdControllerInfo info, Object ad) {
    }

    default void adShowToView(AdControllerInfo info, Object ad) {
    }

    default void adExposeToView(AdControllerInfo info, Object ad) {
    }

    default void adPreload(AdControllerInfo info, Object ad) {
    }

    default void adFailToView(AdControllerInfo info) {
    }

    default void adClick(AdControllerInfo info) {
    }

    default void adDismissHideView(AdControllerInfo info) {
    }

    default void onPrivacyClick(String url) {
    }

    default void accept(Object sdkObject) {
    }
}
