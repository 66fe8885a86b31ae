/*
 * Model for the fragment screen with a single request. It serializes a PayCommentBean through
 * SwitchRepository, posts it to the findInfo endpoint and returns the VipInfoList Observable
 * without subscribing. It makes the same call as FrameHomeModel.requestVipInfo but implements only
 * the narrower VipInfoModel interface.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.frame.app.mvp.model.api.SwitchApiService;
import com.garmedex.frame.app.mvp.model.api.SwitchRepository;
import com.garmedex.frame.app.vippay.VipInfoModel;

import io.reactivex.Observable;

public class MyFragmentModel extends BaseModel implements VipInfoModel {

    public MyFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VipInfoList> requestVipInfo(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(SwitchApiService.class).getVipDataList(
                SwitchRepository.getInstance().buildRequestBody(
                payCommentBean
        ));
    }
}
