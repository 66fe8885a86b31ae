/*
 * Sets the two AdRewardPresenter fields that are not constructor arguments, errorHandler and
 * adControllerInfos, by writing straight into them. This has to run after the presenter is
 * constructed.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRewardPresenter_MembersInjector {

    public static void injectErrorHandler(AdRewardPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectAdList(
        AdRewardPresenter instance, List<AdControllerInfo> adList) {
        instance.adControllerInfos = adList;
    }
}
