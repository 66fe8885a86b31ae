/*
 * Same three POST requests as the preferential model, here behind EasypaySigningModelContract.
 * Each method serialises the given PayCommentBean into a JSON body with getCrpBody, asks the
 * repository manager for EasypayService, and hands back that service's Observable untouched. The
 * caller decides scheduling and subscription.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.vip.contract.easypay.EasypaySigningModelContract;
import com.dranemex.module.vip.mvp.model.api.EasypayService;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EasypaySigningModel extends BaseModel implements EasypaySigningModelContract{
    public EasypaySigningModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PayList> getPayInfoList(PayCommentBean payCommentBean) {
        // Looking the service up per call keeps this model free of fields beyond what BaseModel
        // holds.
        return mRepositoryManager.obtainRetrofitService(EasypayService.class).getPayList(getCrpBody(payCommentBean));
    }

    @Override
    public Observable<VipInfoList> getVipDataList(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(EasypayService.class).getVipDataList(getCrpBody(payCommentBean));
    }

    @Override
    public Observable<VipTypeList> getVipInfoList(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(EasypayService.class).getVipInfoList(getCrpBody(payCommentBean));
    }

    /**
     * JsonUtils turns the full bean into a string, and the media type's charset has OkHttp send it
     * as UTF-8. Every endpoint here receives this same body shape.
     */
    private RequestBody getCrpBody(PayCommentBean payCommentBean) {
        String con = JsonUtils.toJson(payCommentBean);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, con);
    }
}
