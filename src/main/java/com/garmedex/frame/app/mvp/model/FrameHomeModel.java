/*
 * Network model for the home screen. Each of its three methods turns its bean into a JSON body
 * through the SwitchRepository singleton and returns the matching Retrofit call from
 * SwitchApiService as an Observable. The service comes from the repository manager held by
 * BaseModel, and no request is sent until a presenter subscribes.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.model.api.SwitchApiService;
import com.garmedex.frame.app.mvp.model.api.SwitchRepository;
import com.garmedex.frame.app.vippay.VipPayModel;

import io.reactivex.Observable;

public class FrameHomeModel extends BaseModel implements VipPayModel {

    public FrameHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VipInfoList> requestVipInfo(PayCommentBean payCommentBean) {
        // Posts to the findInfo endpoint; MyFragmentModel.requestVipInfo makes the same call.
        return mRepositoryManager.obtainRetrofitService(SwitchApiService.class).getVipDataList(
                SwitchRepository.getInstance().buildRequestBody(
                        payCommentBean
                ));
    }

    @Override
    public Observable<GeneralSwitchBean> requestGeneralSwitch(SwitchBean generalSwitchBean) {
        // A SwitchBean takes the second branch of buildRequestBody, and the reply is parsed as
        // GeneralSwitchBean rather than VipInfoList.
        return mRepositoryManager.obtainRetrofitService(SwitchApiService.class).findSwitchConfig(
                SwitchRepository.getInstance().buildRequestBody(generalSwitchBean)
        );
    }

    @Override
    public Observable<VipInfoList> requestVipPayInfo(PayCommentBean payCommentBean) {
        // Returns the same VipInfoList type as requestVipInfo but posts to the activation
        // endpoint, so the two methods cannot be swapped.
        return mRepositoryManager.obtainRetrofitService(SwitchApiService.class).activate(
                SwitchRepository.getInstance().buildRequestBody(payCommentBean)
        );
    }
}
