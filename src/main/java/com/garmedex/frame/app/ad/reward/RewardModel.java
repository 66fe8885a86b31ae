/*
 * Defines the model contract for the reward ad page: getting ad configuration for an ad code as an
 * Observable, and checking a source tag.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface RewardModel extends IModel {

    Observable<AdControllerInfo> fetchAdInfo(String adCode);

    void checkAdCode(String actionFrom);
}
