/*
 * Fetches ad configuration over the network. fetchAdInfo builds a request body for the ad code,
 * passes it to the AdApi Retrofit service taken from the repository manager, and returns that
 * Observable. Nothing is sent until a caller subscribes to it.
 */
package com.garmedex.frame.app.ad.reward;

import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.mvp.network.AdApi;
import com.seldeno.adlibrary.mvp.network.AdRequestBodyFactory;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AdRewardModel extends BaseModel implements RewardModel {

    public AdRewardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdControllerInfo> fetchAdInfo(String adCode) {
        return mRepositoryManager.obtainRetrofitService(AdApi.class).findAdvertInfo(AdRequestBodyFactory.getInstance().getRequestAdBody(adCode));
    }

    @Override
    public void checkAdCode(String comeFrom) {
        if (TextUtils.isEmpty(comeFrom)) {
            return;
        }

    }

}
