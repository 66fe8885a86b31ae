/*
 * Reads the two stored ad preferences, both true when unset, and passes them to three ad SDKs,
 * each in its own encoding.
 */
package com.garmedex.frame.app.app.task;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * 启动任务：把用户在权限设置页选择的个性化推荐与程序化推荐开关（默认开启）交给各广告 SDK。
 */
public class AdConfigHelper implements Runnable {

    @Override
    public void run() {
        boolean personal = PrefsUtil.getInstance().getBoolean(AdKeys.adRecommendKey, true);
        boolean programmatic = PrefsUtil.getInstance().getBoolean(AdKeys.adProgramKey, true);
        KsAdSDK.setPersonalRecommend(personal);
        KsAdSDK.setProgrammaticRecommend(programmatic);
        // GlobalSetting takes the opposite sense: 0 when personal is true, 1 otherwise.
        GlobalSetting.setPersonalizedState(personal ? 0 : 1);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(getPersonalizationData(personal ? 1 : 0)).build());
    }

    /** 头条 SDK 的个性化推荐设置：1 开启，其他值关闭 */
    public static String getPersonalizationData(int personalAdsType) {
        // Builds a one-element JSON array; for example, 1 gives
        // [{"name":"personal_ads_type","value":"1"}], with the number quoted as a string.
        return "[{\"name\":\"personal_ads_type\",\"value\":\"" + personalAdsType + "\"}]";
    }
}
