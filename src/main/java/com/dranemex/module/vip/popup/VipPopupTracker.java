/*
 * Maps a popup's source string and an action type to analytics events sent through UMengAgent,
 * then calls the PopupCallback method for that source. trackPopupEvent tests comefrom against
 * thirteen fixed strings in turn. Inside a matched source it branches on type, and for most
 * sources records events only when isTwoChoices is true. After tracking, the callback fires for
 * every matched source regardless of type, so one call both logs and routes. isVipPopupSource is a
 * separate check over four of those strings.
 */
package com.dranemex.module.vip.popup;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员弹窗统一事件追踪
 */
public class VipPopupTracker {
    
    // 弹窗显示
    public static int TYPE_SHOW = 0b10001;
    // 点击支付
    public static int TYPE_PAY = 0b10010;
    // 视频解锁
    public static int TYPE_UNLOCK = 0b10011;
    // 关闭弹窗
    public static int TYPE_CLOSE = 0b10100;
    
    /**
     * 判断来源是否为会员弹窗
     *
     * @param comefrom 来源
     * @return 是否为会员弹窗
     */
    public static boolean isVipPopupSource(String comefrom) {
        // With the literal as receiver, a null comefrom returns false instead of throwing. All
        // four accepted sources fall in branches of trackPopupEvent that record no events and only
        // invoke the callback.
        return "vip_pop_comefrome_vip_message".equals(comefrom)
                || "vip_pop_comefrome_myframe".equals(comefrom)
                || "vip_pop_comefrome_home".equals(comefrom)
                || "vip_pop_comefrome_home_pay".equals(comefrom);
    }
    
    /**
     * 事件追踪
     *
     * @param comefrom 来源
     * @param type 类型
     * @param isTwoChoices 二选一
     * @param callback 回调
     */
    public static void trackPopupEvent(String comefrom, int type, boolean isTwoChoices, PopupCallback callback) {
        // Literal-first equals lets a null or unknown comefrom fall through every branch, so
        // nothing is tracked and no callback runs. type is compared with ==, so only the four
        // TYPE_ values select an event: 0b10001 to 0b10100, which is 17, 18, 19 and 20. Any other
        // int records nothing but still reaches the matched source's callback.
        if ("vip_pop_comefrome_safebox".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                // For this source the show event is sent whatever isTwoChoices is. The two-choices
                // show event is added on top, so one SHOW call can send two events.
                UMengAgent.onEvent(CommonApplication.getContext(), "Privacybox_home_pay_show");
                if (isTwoChoices) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "Privacybox_two_choices_show");
                }
            } else if (type == TYPE_PAY) {
                // The pay click is likewise sent every time. Its two-choices counterpart is a
                // counted event that shares one id with unlock and close.
                UMengAgent.onEvent(CommonApplication.getContext(), "Privacybox_home_pay_click_pay");
                if (isTwoChoices) {
                    // A new single-entry map per call carries the type attribute. Pay, unlock and
                    // close all use the same event id and are told apart only by this value.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "Privacybox_two_choices_click", map);
                }
            } else if (type == TYPE_UNLOCK) {
                // Unlock and close have no plain event for this source; they are recorded only in
                // two-choices mode.
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unloc");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "Privacybox_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "Privacybox_two_choices_click", map);
                }
            }
            // 执行回调
            if (callback != null) {
                // Runs after tracking for every type, including types that recorded nothing. A
                // null callback just skips this step.
                callback.onSafebox();
            }
        } else if ("vip_pop_comefrome_changeicon".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                // Change-icon ignores isTwoChoices. SHOW and PAY each send one plain event, and
                // UNLOCK and CLOSE send nothing.
                UMengAgent.onEvent(CommonApplication.getContext(), "ChangelIcon_home_pay_show");
            } else if (type == TYPE_PAY) {
                UMengAgent.onEvent(CommonApplication.getContext(), "ChangelIcon_home_pay_click_pay");
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                callback.onChangeIcon();
            }
        } else if ("vip_pop_comefrome_pic".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                // Picture recovery sends nothing outside two-choices mode. In that mode SHOW sends
                // a plain event, and the other three types send one counted click event tagged
                // vip, video_unloc or close.
                if (isTwoChoices) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "PhotoRecovery_two_choices_show");
                }
            } else if (type == TYPE_PAY) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "PhotoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_UNLOCK) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unloc");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "PhotoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "PhotoRecovery_two_choices_click", map);
                }
            }
            // 执行回调
            if (callback != null) {
                callback.onPic();
            }
        } else if ("vip_pop_comefrome_pic_delect".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                // Delete follows the picture-recovery pattern under its own Delete_ event ids.
                if (isTwoChoices) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "Delete_two_choices_show");
                }
            } else if (type == TYPE_PAY) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "Delete_two_choices_click", map);
                }
            } else if (type == TYPE_UNLOCK) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unloc");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "Delete_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "Delete_two_choices_click", map);
                }
            }
            // 执行回调
            if (callback != null) {
                callback.onPicDelete();
            }
        } else if ("vip_pop_comefrome_wx".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                // The wx and qq sources record no event for any type; they only route to their
                // callback.
                callback.onWx();
            }
        } else if ("vip_pop_comefrome_qq".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                callback.onQq();
            }
        } else if ("vip_pop_comefrome_video".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                if (isTwoChoices) {
                    // The video branch mirrors picture recovery, except that its unlock click is
                    // tagged video_unlock.
                    UMengAgent.onEvent(CommonApplication.getContext(), "videoRecovery_two_choices_show");
                }
            } else if (type == TYPE_PAY) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "videoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_UNLOCK) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unlock");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "videoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "videoRecovery_two_choices_click", map);
                }
            }
            // 执行回调
            if (callback != null) {
                callback.onVideo();
            }
        } else if ("vip_pop_comefrome_wx_video".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                if (isTwoChoices) {
                    // Same structure as the video branch, using the wxvideoRecovery event ids.
                    UMengAgent.onEvent(CommonApplication.getContext(), "wxvideoRecovery_two_choices_show");
                }
            } else if (type == TYPE_PAY) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "vip");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "wxvideoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_UNLOCK) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_unlock");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "wxvideoRecovery_two_choices_click", map);
                }
            } else if (type == TYPE_CLOSE) {
                if (isTwoChoices) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "close");
                    UMengAgent.onEventCount(CommonApplication.getContext(), "wxvideoRecovery_two_choices_click", map);
                }
            }
            // 执行回调
            if (callback != null) {
                callback.onWxVideo();
            }
        } else if ("vip_pop_comefrome_vip_message".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                // From here to the end, no branch records an event for any type. Each branch
                // exists only to call its own callback method.
                callback.onVipMessage();
            }
        } else if ("vip_pop_comefrome_myframe".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                callback.onMyFrame();
            }
        } else if ("vip_pop_comefrome_home".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                callback.onHome();
            }
        } else if ("vip_pop_comefrome_home_pay".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
                
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                callback.onHomePay();
            }
        } else if ("vip_pop_comefrom_coupon".equals(comefrom)) {
            // 事件追踪
            if (type == TYPE_SHOW) {
            } else if (type == TYPE_PAY) {
            } else if (type == TYPE_UNLOCK) {
            } else if (type == TYPE_CLOSE) {
            }
            // 执行回调
            if (callback != null) {
                // The coupon source is matched as vip_pop_comefrom_coupon, without the comefrome
                // spelling the other sources use. equals needs the exact string, so any other
                // spelling matches no branch and no callback runs.
                callback.onCoupon();
            }
        }

    }
    
    /**
     * One method for each source trackPopupEvent recognises, thirteen in all. Implementers must
     * supply every method, and each matched call invokes exactly one of them.
     */
    public interface PopupCallback {
        void onSafebox();
        
        void onChangeIcon();
        
        void onPic();
        
        void onPicDelete();
        
        void onWx();
        
        void onQq();
        
        void onVideo();
        
        void onWxVideo();
        
        void onVipMessage();
        
        void onMyFrame();
        
        void onHome();
        
        void onHomePay();

        void onCoupon();
    }
}
