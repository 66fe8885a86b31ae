/*
 * Fetches the ad controller config for one ad code. The repository manager supplies the Retrofit
 * AdApi service, AdRequestBodyFactory builds the request body from the code, and findAdvertInfo's
 * Observable is returned unchanged for the caller to subscribe to.
 */
package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.mvp.network.AdApi;
import com.seldeno.adlibrary.mvp.network.AdRequestBodyFactory;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class InsertPageModel extends BaseModel implements InsertPageModelContract {


    /**
     * BaseModel keeps this manager as mRepositoryManager, which fetchAdControllerInfo uses.
     */
    public InsertPageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdControllerInfo> fetchAdControllerInfo(String adCodeExtra) {
        return mRepositoryManager.obtainRetrofitService(AdApi.class)
                .findAdvertInfo(AdRequestBodyFactory.getInstance().getRequestAdBody(adCodeExtra));
    }
}
