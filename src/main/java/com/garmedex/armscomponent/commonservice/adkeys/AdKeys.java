/*
 * Holds the string keys shared across modules for ad slots, page-transition ad codes and
 * per-feature reward-video flags. Every field is public static but not final, so any class can
 * reassign a key at run time, and readers then see the new value. The upper-case names at the end
 * are aliases that reuse some of the reward keys.
 */
package com.garmedex.armscomponent.commonservice.adkeys;

/**
 * 广告的一些静态变量参数
 */
public class AdKeys {

    public static String adRecommendKey = "ad_recommend_key";
    public static String adProgramKey = "ad_program_key";

    public static String homeInertAdCode = "home_inert_ad_code";
    public static String homeTabAdCode = "home_tab_ad_code";
    public static String homeToFuncAdCode = "home_to_func_ad_code";
    public static String funcBackHomeAdCode = "func_back_home_ad_code";

    //激励广告 功能的标志位
    public static String publicRewardTimeForChangeiconIsuser = "public_reward_time_for_changeicon_isuser";
    public static String publicRewardTimeForSafeboxIsuser = "public_reward_time_for_safebox_isuser";

    public static String publicRewardTimeForRestoreVideoIsuser = "public_reward_time_for_restore_video_isuser";
    public static String publicRewardTimeForDeleteVideoIsuser = "public_reward_time_for_delete_video_isuser";

    public static String publicRewardTimeForRestoreIsuser = "public_reward_time_for_restore_isuser";
    public static String publicRewardTimeForRestoreUnlockIsuser = "public_reward_time_for_restore_unlock_isuser";

    public static String publicRewardTimeForDeleteIsuser = "public_reward_time_for_delete_isuser";
    public static String publicRewardTimeForCalsettingIsuser = "public_reward_time_for_calsetting_isuser";

    public static String publicKeyToFullCodeFrom = "public_key_to_full_code_from";

    // Names the picture detail page uses for the same reward-credit keys as above
    public static String DELETE_TIMES = publicRewardTimeForDeleteIsuser;
    /**
     * Each alias copies the string its source field held when the class was initialised. For
     * example, reassigning publicRewardTimeForRestoreIsuser later leaves RECOVER_TIMES holding the
     * old string.
     */
    public static String RECOVER_TIMES = publicRewardTimeForRestoreIsuser;
    public static String EXTRA_DELETE_TIMES = publicRewardTimeForDeleteVideoIsuser;
    public static String EXTRA_RECOVER_TIMES = publicRewardTimeForRestoreVideoIsuser;
    public static String SAFEBOX_TIMES = publicRewardTimeForSafeboxIsuser;
}
