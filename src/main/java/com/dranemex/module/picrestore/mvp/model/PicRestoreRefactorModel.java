/*
 * Fetches the pay list for a type through the Retrofit service PicService, which is obtained from
 * the repository manager on each call.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.picrestore.mvp.model.api.PicService;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorModelContract;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;

public class PicRestoreRefactorModel extends BaseModel implements PicRestoreRefactorModelContract {
    public PicRestoreRefactorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Returns the service's Observable unchanged. No scheduler is applied here, so the subscriber
     * decides which threads are used.
     */
    public Observable<PayList> getPayList(String type) {
        return mRepositoryManager.obtainRetrofitService(PicService.class)
                .getPayDataList(type);
    }
}
