/*
 * Sends analytics events for reward and full-screen video pages and grants feature uses after a
 * finished video. reportReward records the event, maps the page or source to a preference counter
 * through rewardKey, and adds one to that counter.
 */
package com.seldeno.adlibrary.adconfig;

import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励/全屏视频页的统计，以及看完视频后发放的一次功能使用机会。
 */
public class AdReportHelper {

    public static final String TYPE_SHOW = "reward_video_show";
    public static final String TYPE_ERROR = "reward_video_error";

    public static void reportEvent(String type, String comeFrom) {
        // Each event carries only the source, under the key comeFrom, and is counted under the
        // given type, such as TYPE_SHOW or TYPE_ERROR.
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null source into the text "null" instead of failing.
        map.put("comeFrom", String.valueOf(comeFrom));
        UMengAgent.onEventCount(CommonApplication.getAppContext(), type, map);
    }

    /**
     * 视频看完（或跳到结尾）时调用一次：统计，并给发起页面对应的功能加一次使用机会，
     * 页面收到 "safebox_video_success_message" 后使用并扣除。
     */
    public static void reportReward(String comeFrom, String pageFrom) {
        Map<String, String> map = new HashMap<>();
        map.put("comeFrom", String.valueOf(comeFrom));
        map.put("pageFrom", String.valueOf(pageFrom));
        UMengAgent.onEventCount(CommonApplication.getAppContext(), "reward_video_reward", map);
        String key = rewardKey(comeFrom, pageFrom);
        if (key != null) {
            // A missing counter reads as 0, so the first reward stores 1.
            PrefsUtil.getInstance().putInt(key, PrefsUtil.getInstance().getInt(key, 0) + 1);
        }
    }

    /** 与视频页关闭时发出的消息类型同一顺序：先看 pageFrom，再看 comeFrom */
    private static String rewardKey(String comeFrom, String pageFrom) {
        // Example: pageFrom "vip_pop_comefrom_pagefunc_delete" picks the delete key whatever
        // comeFrom is. comeFrom "unlock_comefrome_pic_home_delete_func" reaches the same key only
        // when no pageFrom matches.
        if ("vip_pop_comefrom_pagefunc_video_restore".equals(pageFrom)) {
            return AdKeys.publicRewardTimeForRestoreVideoIsuser;
        } else if ("vip_pop_comefrom_pagefunc_video_delete".equals(pageFrom)) {
            return AdKeys.publicRewardTimeForDeleteVideoIsuser;
        } else if ("vip_pop_comefrom_pagefunc_restore".equals(pageFrom)) {
            return AdKeys.publicRewardTimeForRestoreIsuser;
        } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFrom)) {
            return AdKeys.publicRewardTimeForDeleteIsuser;
        } else if ("vip_pop_comefrom_pagefunc_safebox".equals(pageFrom)) {
            return AdKeys.publicRewardTimeForSafeboxIsuser;
        } else if ("unlock_ccomefrom_calsetting".equals(comeFrom)) {
            return AdKeys.publicRewardTimeForCalsettingIsuser;
        } else if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
            return AdKeys.publicRewardTimeForDeleteIsuser;
        } else if ("unlock_comefraom_pic_restore".equals(comeFrom)) {
            return AdKeys.publicRewardTimeForRestoreUnlockIsuser;
        } else if ("vip_pop_comefrome_changeicon".equals(comeFrom)) {
            return AdKeys.publicRewardTimeForChangeiconIsuser;
        }
        // No match, including null arguments, grants nothing; the analytics event has already been
        // sent by then.
        return null;
    }
}
