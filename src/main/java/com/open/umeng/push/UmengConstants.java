/*
 * Defines string keys as public static final constants and has no methods, so the class only
 * supplies fixed text to other code. Every field is set from a string literal, which makes it a
 * constant expression that each reading class embeds when it is built; an edited value takes
 * effect only after those readers are rebuilt. The value, not the constant name, is the text
 * callers receive, and values are case-sensitive, so a name and its value can differ in spelling
 * or case.
 */
package com.open.umeng.push;

/**
 * All members are static, so code reads them as UmengConstants.NAME without an instance; the class
 * keeps no state.
 */
public class UmengConstants {
    /**
     * Both tab values start with frame_home_ and differ only in the next word, tab versus my.
     */
    public static final String FRAME_HOMETTAB_CLICk = "frame_home_tab_click";
    public static final String FRAME_MY_TAB_CLICk = "frame_home_my_click";
    public static final String FRAME_HOMECLEAN_CLICk = "frame_home_clean_click";
    public static final String FRAME_GOTO_CLEAN_CICK = "frame_goto_clean_click";
    /**
     * These values begin Delete while the names begin DELECT; code that compares text must use the
     * value.
     */
    public static final String DELECT_WATCH_VIDEO_SHOW = "Delete_watch_video_show";
    public static final String DELECT_WATCH_VIDEO_CLICK = "Delete_watch_video_click";
    /**
     * The constant ending CLICK_SHOW holds the text ending click_recovery, so pick these keys by
     * value when matching a recorded string.
     */
    public static final String QQPHOTORECOVERY_HOME_CLICK_DELETE = "QQPhotoRecovery_home_click_delete";
    public static final String QQPHOTORECOVERY_HOME_CLICK_SHOW = "QQPhotoRecovery_home_click_recovery";
    public static final String QQPHOTORECOVERY_HOME_SHOW = "QQPhotoRecovery_home_show";
    /**
     * The trailing _0 is part of the literal; nothing is appended here, so each result key is one
     * fixed string.
     */
    public static final String QQPHOTORECOVERY_RESULT_0 = "QQPhotoRecovery_result_0";
    /**
     * These values begin with lowercase wx, and the video group uses lowercase wxvideo; since
     * matching is case-sensitive, WxPhotoRecovery would not equal them.
     */
    public static final String WXPHOTORECOVERY_HOME_CLICK_DELETE = "wxPhotoRecovery_home_click_delete";
    public static final String WXPHOTORECOVERY_HOME_CLICK_SHOW = "wxPhotoRecovery_home_click_recovery";
    public static final String WXPHOTORECOVERY_HOME_SHOW = "wxPhotoRecovery_home_show";
    public static final String WXPHOTORECOVERY_RESULT_0 = "wxPhotoRecovery_result_0";
    public static final String WXVIDEORECOVERY_HOME_CLICK_DELETE = "wxvideoRecovery_home_click_delete";
    public static final String WXVIDEORECOVERY_HOME_SHOW_CLICK_RECOVERY = "wxvideoRecovery_home_click_recovery";
    public static final String WXVIDEORECOVERY_HOME_SHOW = "wxvideoRecovery_home_show";
    public static final String WXVIDEORECOVERY_RESULT_0 = "wxvideoRecovery_result_0";
    /**
     * Two-choices keys come in show and click pairs; the wxvideo and plain video variants differ
     * only by the wx prefix.
     */
    public static final String WXVIDEORECOVERY_TWO_CHOICES_SHOW = "wxvideoRecovery_two_choices_show";
    public static final String WXVIDEORECOVERY_TWO_CHOICES_CLICK = "wxvideoRecovery_two_choices_click";
    public static final String VIDEORECOVERY_TWO_CHOICES_SHOW = "videoRecovery_two_choices_show";
    public static final String VIDEORECOVERY_TWO_CHOICES_CLICK = "videoRecovery_two_choices_click";
    public static final String VIDEORECOVERY_HOME_SHOW = "videoRecovery_home_show";
    public static final String VIDEORECOVERY_HOME_CLICK_RECOVERY = "videoRecovery_home_click_recovery";
    public static final String VIDEORECOVERY_HOME_CLICK_DELETE = "videoRecovery_home_click_delete";
    public static final String VIDEORECOVERY_RESULT_0 = "videoRecovery_result_0";
    public static final String PRIVACYBOX_HOME_PAY_CLICK_PAY = "Privacybox_home_pay_click_pay";
    public static final String PRIVACYBOX_HOME_PAY_SHOW = "Privacybox_home_pay_show";
    /**
     * Names here begin PHTOTRECOVERY or PHTOTRECOVERE, but every value in this group begins
     * PhotoRecovery_, the same prefix as the PHOTORECOVERY keys that follow.
     */
    public static final String PHTOTRECOVERY_HOME_SHOW = "PhotoRecovery_home_show";
    public static final String PHTOTRECOVERY_HOME_CLICK_RECOVER = "PhotoRecovery_home_click_recover";
    public static final String PHTOTRECOVERY_VIP_HOME_SHOW = "PhotoRecovery_vip_home_show";
    public static final String PHTOTRECOVERY_HOME_VIP_CLICK_RECOVER = "PhotoRecovery_home_vip_click_recover";
    public static final String PHTOTRECOVERE_UNCHECKED_RECOVER = "PhotoRecovery_unchecked_recovery";
    public static final String PHTOTRECOVERY_UNCHECKED_DELETE = "PhotoRecovery_unchecked_delete";
    public static final String PHOTORECOVERY_HOME_CLICK_DELETE = "PhotoRecovery_home_click_delete";
    public static final String PHOTORECOVERY_TWO_CHOICES_SHOW = "PhotoRecovery_two_choices_show";
    public static final String PHOTORECOVERY_TWO_CHOICES_CLICK = "PhotoRecovery_two_choices_click";
    /**
     * The values spell video where the names spell VODEO.
     */
    public static final String PHOTORECOVERY_WATCH_VODEO_SHOW = "PhotoRecovery_watch_video_show";
    public static final String PHOTORECOVERY_WATCH_VODEO_CLICK = "PhotoRecovery_watch_video_click";
    public static final String PHOTORECOVERY_PIC_DETAIL_SHOW = "PhotoRecovery_pic_detail_show";
    /**
     * The four sheet keys differ only in delete versus recovery and 1sheet versus manysheet.
     */
    public static final String PHOTORECOVERY_DELETE_1SHEET = "PhotoRecovery_delete_1sheet";
    public static final String PHOTORECOVERY_RECOVERY_1SHEET = "PhotoRecovery_recovery_1sheet";
    public static final String PHOTORECOVERY_DELETE_MANYSHEET = "PhotoRecovery_delete_manysheet";
    public static final String PHOTORECOVERY_RECOVERY_MANYSHEET = "PhotoRecovery_recovery_manysheet";
    public static final String PHOTORECOVERY_DETAIL_CLICK_DELETE = "PhotoRecovery_detail_click_delete";
    public static final String PHOTORECOVERY_DETAIL_CLICK_RECOVERY = "PhotoRecovery_detail_click_recovery";
    /**
     * These three values join their last parts with a hyphen (Retention-show,
     * Retention-continueclick, Retention-clickstop), so splitting on underscores leaves each
     * hyphenated suffix intact.
     */
    public static final String PHOTORECOVERY_ING_RETENTION_SHOW = "PhotoRecovery_ing_Retention-show";
    public static final String PHOTORECOVERY_ING_RETENTION_CONTINUECLICK = "PhotoRecovery_ing_Retention-continueclick";
    public static final String PHOTORECOVERY_ING_RETENTION_CLICK_STOP = "PhotoRecovery_ing_Retention-clickstop";
    public static final String PHOTORECOVERY_RESULT_0 = "PhotoRecovery_result_0";
    /**
     * The vip and normal encrypt keys differ only in their last word.
     */
    public static final String PHOTORECOVERY_HOME_CLICK_ENCRYPT_VIP = "PhotoRecovery_home_click_encrypt_vip";
    public static final String PHOTORECOVERY_HOME_CLICK_ENCRYPT_NORMAL = "PhotoRecovery_home_click_encrypt_normal";
    public static final String PHOTORECOVERY_VIDEOUNLOCK_SHOW = "PhotoRecovery_videounlock_show";
    public static final String PHOTORECOVERY_VIDEOUNLOCK_CLICKUNLOCK = "PhotoRecovery_videounlock_clickunlock";
    /**
     * This value is all lowercase and has no module prefix, unlike the PhotoRecovery keys around
     * it.
     */
    public static final String PIC_RESTORE_FEEDBACK = "pic_restore_feedback";
    public static final String PRIVACYBOX_CLICK_PICTURE = "Privacybox_click_picture";
    public static final String PRIVACYBOX_CLICK_VIDEO = "Privacybox_click_video";
    public static final String PRIVACYBOX_CLICK_ADD_CHOOSE = "Privacybox_click_add_choose";
    public static final String PRIVACYBOX_CLICK_ADD = "Privacybox_click_add";
    public static final String PRIVACYBOX_WATCH_VIDEO_CLICK = "Privacybox_watch_video_click";
    public static final String PRIVACYBOX_WATCH_VIDEO_SHOW = "Privacybox_watch_video_show";
    public static final String PRIVACYBOX_TWO_CHOICES_CLICK = "Privacybox_two_choices_click";
    public static final String PRIVACYBOX_TWO_CHOICES_SHOW = "Privacybox_two_choices_show";
    public static final String PRIVACYBOX_CLICK_VIP_ADD = "Privacybox_click_vip_add";
    public static final String PRIVACYBOX_CLICK_VIP_PICTURE = "Privacybox_click_vip_picture";
    public static final String PRIVACYBOX_CLICK_VIP_VIDEO = "Privacybox_click_vip_video";
    public static final String PRIVACYBOX_PICTURE_CLICK_ADD = "Privacybox_picture_click_add";
    /**
     * The value ends click_pick while the name ends CLICK_PIC; renaming the constant would leave
     * the text unchanged.
     */
    public static final String PRIVACYBOX_VIDEO_CLICK_PIC = "Privacybox_video_click_pick";
    public static final String PRIVACYBOX_HOME_VIP_SHOW = "Privacybox_home_vip_show";
    public static final String PRIVACYBOX_HOME_SHOW = "Privacybox_home_show";
    /**
     * home2 and home1 are separate literals, and the show key carries no number.
     */
    public static final String SETPASSWORD_HOME2_CLICK = "SetPassword_home2_click";
    public static final String SETPASSWORD_HOME1_CLICK_SET = "SetPassword_home1_click_set";
    public static final String SETPASSWORD_HOME_SHOW = "SetPassword_home_show";
    /**
     * Names in this group begin DELECT, but every value here begins Delete_.
     */
    public static final String DELECT_HOME_CLICK_USE = "Delete_home_click_use";
    public static final String DELECT_HOME_VIP_CLICK_USE = "Delete_home_vip_click_use";
    public static final String DELECT_HOME_SHOW = "Delete_home_show";
    public static final String DELECT_HOME_VIP_SHOW = "Delete_home_vip_show";
    public static final String DELECT_PIC_DETAIL_SHOW = "Delete_pic_detail_show";
    public static final String DELECT_TWO_CHOICES_CLICK = "Delete_two_choices_click";
    public static final String DELECT_TWO_CHOICES_SHOW = "Delete_two_choices_show";
    /**
     * This value begins Deletey_, so a prefix match on Delete_ does not include it.
     */
    public static final String DELETE_DETAIL_CLICK_DELETE = "Deletey_detail_click_delete";
    public static final String DELETE_DETAIL_CLICK_RECOVERY = "Delete_detail_click_recovery";
    public static final String DELETE_DELETE_1SHEET = "Delete_delete_1sheet";
    public static final String DELETE_DELETE_MANYSHEET = "Delete_delete_manysheet";
    public static final String DELETE_RECOVERY_1SHEET = "Delete_recovery_1sheet";
    public static final String DELETE_RECOVERY_MANYSHEET = "Delete_recovery_manysheet";
    public static final String DELETE_HOME_CLICK_RECOVERY = "Delete_home_click_recovery";
    public static final String DELETE_VIDEOUNLOCK_SHOW = "Delete_videounlock_show";
    public static final String DELETE_VIDEOUNLOCK_CLICKUNLOCK = "Delete_videounlock_clickunlock";
    public static final String DELETE_VIDEOUNLOCK_CLICKCLOSE = "Delete_videounlock_clickclose";
    public static final String DELETE_RESULT_0 = "Delete_result_0";
    /**
     * Home values start with lowercase home_ but keep each module's own casing after it, as in
     * home_click_PhotoRecovery.
     */
    public static final String HOME_CLICK_FRAMECHANGEICONACTIVITY = "home_click_frameChangeIconActivity";
    public static final String HOME_SHOW_ALL = "home_show_all";
    public static final String HOME_CLICK_SETPASSWORD = "home_click_SetPassword";
    public static final String HOME_CLICK_WXPHOTORECOVERY = "home_click_wxPhotoRecovery";
    public static final String HOME_CLICK_QQPHOTORECOVERY = "home_click_QQPhotoRecovery";
    public static final String HOME_CLICK_WX_VIDEORECOVERY = "home_click_wx_videoRecovery";
    public static final String HOME_CLICK_VIDEORECOVERY = "home_click_videoRecovery";
    public static final String HOME_CLICK_PHOTORECOVERY = "home_click_PhotoRecovery";
    public static final String HOME_SHOW = "home_show";
    /**
     * The 10s is literal text; the constant holds no timer or duration.
     */
    public static final String HOME_STOP_10S = "home_stop_10s";
    public static final String HOME_CLICK_SPEED = "home_click_speed";
    public static final String HOME_CLICK_DELETE = "home_click_delete";
    public static final String HOME_VIP_CLICK_PHOTORECOVERY = "home_vip_click_PhotoRecovery";
    public static final String HOME_NORMAL_CLICK_PRIVACYBOX = "home_normal_click_Privacybox";
    public static final String HOME_VIP_CLICK_PRIVACYBOX = "home_vip_click_Privacybox";
    public static final String HOME_VIP_SHOW = "home_vip_show";
    /**
     * The double underscore is part of the value, so open_protocol_detainshow with one underscore
     * would not match.
     */
    public static final String OPEN__PROTOCOL_DETAINSHOW = "open__protocol_detainshow";
    /**
     * Values here begin ChangelIcon; the first four names lack that l, while the two pay names
     * spell it as the values do.
     */
    public static final String CHANGEICON_SHOW = "ChangelIcon_show";
    public static final String CHANGEICONICON_HOME_VIP_CLICK_USE = "ChangelIcon_home_vip_click_use";
    public static final String CHANGEICONICON_HOME_CLICK_USE = "ChangelIcon_home_click_use";
    public static final String CHANGEICON_VIP_SHOW = "ChangelIcon_vip_show";
    public static final String ChangelIcon_HOME_PAY_CLICK_PAY = "ChangelIcon_home_pay_click_pay";
    public static final String ChangelIcon_HOME_PAY_SHOW = "ChangelIcon_home_pay_show";
    public static final String OPEN_EMPOWER_OPENCLICK = "open_empower_openclick";
    public static final String OPEN_EMPOWER_CLOSECLICK = "open_empower_closeclick";
    /**
     * SmarTtype mixes case inside one word, so comparisons must use it exactly.
     */
    public static final String UMENG_SMART_TYPE = "SmarTtype";
    public static final String FRAME_HOME_SLEEP_CLICK = "frame_home_sleep_click";
    /**
     * Names spell APPPLYFOR, but the values use ApplyFor with uppercase A and F, as the ApplyFor3
     * keys do.
     */
    public static final String STORAGE_APPPLYFOR1_SHOW = "storage_ApplyFor1_show";
    public static final String STORAGE_APPPLYFOR1_CLICK_OK = "storage_ApplyFor1_click_ok";
    public static final String STORAGE_APPPLYFOR1_CLICK_NO2 = "storage_ApplyFor1_click_no2";
    public static final String STORAGE_APPPLYFOR1_CLICK_NO1 = "storage_ApplyFor1_click_no1";
    public static final String STORAGE_APPLYFOR3_SHOW = "storage_ApplyFor3_show";
    public static final String STORAGE_APPLYFOR3_RETENTION_SHOW = "storage_ApplyFor3_Retention_show";
    public static final String STORAGE_APPPLYFOR1_PAGE_SHOW = "storage_ApplyFor1_page_show";
    /**
     * The value contains normal, which the name omits.
     */
    public static final String TABLE_CLICK_LOGO = "table_normal_click_logo";
    /**
     * The second value extends the first with _server_err, so a startsWith check on
     * vip_pay_success matches both.
     */
    public static final String VIP_PAY_SUCCESS = "vip_pay_success";
    public static final String VIP_PAY_SUCCESS_SERVER_ERR = "vip_pay_success_server_err";
    public static final String OPEN_CIPHER_SHOW = "open_cipher_show";
    /**
     * Ad keys come in adsshow and adsclick pairs for page, pagebx1, pagebx2, firstpage and the
     * allads set.
     */
    public static final String OPEN_PAGE_ADSSHOW = "open_page_adsshow";
    public static final String OPEN_PAGE_ADSCLICK = "open_page_adsclick";
    public static final String OPEN_PAGEBX1_ADSSHOW = "open_pagebx1_adsshow";
    public static final String OPEN_PAGEBX1_ADSCLICK = "open_pagebx1_adsclick";
    public static final String OPEN_PAGEBX2_ADSSHOW = "open_pagebx2_adsshow";
    public static final String OPEN_PAGEBX2_ADSCLICK = "open_pagebx2_adsclick";
    /**
     * Protocol keys cover show, agree and disagree for the first prompt, then agree and exit under
     * detain_.
     */
    public static final String OPEN_PROTOCOL_SHOW = "open_protocol_show";
    public static final String OPEN_PROTOCOL_AGREECLICK = "open_protocol_agreeclick";
    public static final String OPEN_PROTOCOL_DISAGREECLICK = "open_protocol_disagreeclick";
    public static final String OPEN_PROTOCOL_DETAIN_AGREECLICK = "open_protocol_detain_agreeclick";
    public static final String OPEN_PROTOCOL_DETAIN_EXITCLICK = "open_protocol_detain_exitclick";
    /**
     * The two closeprocess values differ only in syspage versus empower.
     */
    public static final String OPEN_SYSPAGE_CLOSEPROCESS = "open_syspage_closeprocess";
    public static final String OPEN_EMPOWER_CLOSEPROCESS = "open_empower_closeprocess";
    public static final String OPEN_FIRSTPAGE_ADSSHOW = "open_firstpage_adsshow";
    public static final String OPEN_FIRSTPAGE_ADSCLICK = "open_firstpage_adsclick";
    public static final String OPEN_PAGE_ALLADSSHOW = "open_page_alladsshow";
    public static final String OPEN_PAGE_ALLADSCLICK = "open_page_alladsclick";
    /**
     * skipclick is a third allads key with no matching show key.
     */
    public static final String OPEN_PAGE_ALLADSSKIPCLICK = "open_page_alladsskipclick";
    /**
     * Splash keys pair a protocol variant with a normal one; only the protocol variant has
     * lifecycle keys, ending oncreate, onpause and ondestroy in lowercase.
     */
    public static final String SHOW_PROTOCOL_SPLASH_PAGE_ONCREATE = "show_protocol_splash_page_oncreate";
    public static final String SHOW_PROTOCOL_SPLASH_PAGE = "show_protocol_splash_page";
    public static final String SHOW_NORMAL_SPLASH_PAGE = "show_normal_splash_page";
    public static final String SHOW_PROTOCOL_SPLASH_PAGE_ONPAUSE = "show_protocol_splash_page_onpause";
    public static final String SHOW_PROTOCOL_SPLASH_PAGE_ONDESTROY = "show_protocol_splash_page_ondestroy";
    public static final String SHOW_PROTOCOL_SPLASH_JUMP_HOME = "show_protocol_splash_jump_home";
    public static final String SHOW_NORMAL_SPLASH_JUMP_HOME = "show_normal_splash_jump_home";
    public static final String PROTOCOL_KP_SKIP = "protocol_kp_skip";
    /**
     * Unlike the keys above, these three values repeat their constant names exactly, in upper
     * case.
     */
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String UMENG_PUSH_TEMPLATE_ID = "UMENG_PUSH_TEMPLATE_ID";
    public static final String UMENG_PUSH_LABEL_ID = "UMENG_PUSH_LABEL_ID";

}
