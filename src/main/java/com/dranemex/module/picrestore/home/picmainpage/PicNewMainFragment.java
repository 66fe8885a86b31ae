/*
 * Drives the picture-restore home screen. initView inflates the layout, runs ARouter injection for
 * three services, binds every view and registers for events; initData then reads the VIP state and
 * the remote switch list, whose string statuses decide the texts, the labels and which of the
 * eight feature entries are shown. Clicks on the entries set per-entry clicked flags and mostly go
 * through checkPermissionAndNavigate, which requests storage permission and routes with
 * mode-specific extras only once the request succeeds. onPause repaints entry icons and text
 * colors from those flags so a red highlight moves to the next unclicked entry, while onResume
 * refreshes the status texts, the coupon countdown banner, the header animation and a countdown
 * interstitial ad. Views are bound only in initView, so every other method depends on it having
 * run first.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.picrestore.R;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered under this route path; one onClick implementation serves every clickable view and
 * dispatches on the view id.
 */
@Route(path = "/restore/PicNewMainFragment")
public class PicNewMainFragment extends BaseFragment implements View.OnClickListener{
    /**
     *  顶部剪影
     */
    private ConstraintLayout topConstraintLayout;
    private RelativeLayout topLayout;
    /**
     * Heartbeat effect on the top card: started on topConstraintLayout in every onResume and
     * stopped in onPause.
     */
    private HeartBeatAnimation animationHelper;
    /**
     * Header animation whose end callback, added in initView, replaces topTextView with a random
     * line from randomQuote.
     */
    private LottieAnimationView topAnimView;
    private TextView topTextView;
    /**
     * Its label is set by applySwitchConfig from the show-photoRecovery status; clicking it runs
     * the same restore flow as the two top layouts.
     */
    private TextView topButton;
    private ImageView topVipImage;
    /**
     * Shown or hidden by applySwitchConfig only when the switch list contains an open-vip entry;
     * otherwise it keeps the visibility from the layout.
     */
    private RelativeLayout topVipLayout;
    private ScrollView scrollView;
    /**
     * Coupon banner: visible only while a stored coupon expiry lies in the future, and hidden in
     * onPause and in the countdown's onFinish.
     */
    private RelativeLayout floatLayout;
    private TextView floatTopText;
    private TextView floatTopLeftText;
    private TextView floatBottomText;
    /**
     * Recreated by refreshCouponBanner on each onResume from the stored expiry and cancelled in
     * onPause, so the countdown restarts from the saved time rather than from where it paused.
     */
    private CountDownTimer couponTimer;
    /**
     * 跳转模式
     */
    private int modeNormalRestore =1;//普通恢复
    /**
     * The mode values 1 to 8 are compared with == in the success callback of
     * checkPermissionAndNavigate, where each one picks the route extras; mode 2 adds only
     * PICKET_INTERCEPT_PRIVACY_MODE = 1, and any value outside these falls back to a bare
     * Utils.navigation call.
     */
    private int modeSecretPage =2;
    private int modeDeleteRestore =3;//智能盈删恢复
    private int modeWxRestore =4;//微信恢复
    private int modeQqRestore =5;//QQ恢复
    private int modeCommonNav =6;//常规页面跳转
    private int modeVideoRestore =7;//视频恢复
    private int modeWxVideoRestore =8;//微信视频恢复

    /**
     * 首功能：小秘密
     */
    private RelativeLayout privacyBoxLayout;
    private ImageView privacyBoxImage;
    private TextView privacyBoxTitle;
    private TextView privacyBoxInfo;

    /**
     * The eight clicked flags start false, are set to true only in onClick and are never reset
     * here; updateBottomColors reads them on each onPause to decide which entry is highlighted.
     */
    private boolean privacyBoxClicked = false;

    /**
     * 第二个功能:智能盈删恢复
     */
    private RelativeLayout deleteLayout;
    private ImageView deleteImage;
    private TextView deleteTitle;
    private TextView deleteInfo;

    /**
     * Set by the second entry before the permission request, so it counts even if permission is
     * then refused.
     */
    private boolean deleteClicked = false;

    /**
     * 第三个功能:微信照片恢复
     */
    private RelativeLayout wxRecoveryLayout;
    private ImageView wxRecoveryImage;
    private TextView wxRecoveryTitle;
    private TextView wxRecoveryInfo;

    /**
     * Also set by entry seven, or by entry eight when changeIconStatus is not "1", while
     * photoRecoveryStatus is "1", which lets the highlight chain move past the hidden entries in
     * that mode.
     */
    private boolean wxRecoveryClicked = false;

    /**
     * 第四个功能:QQ照片恢复
     */
    private RelativeLayout qqRecoveryLayout;
    private ImageView qqRecoveryImage;
    private TextView qqRecoveryTitle;
    private TextView qqRecoveryInfo;

    /**
     * Also set by entry eight when photoRecoveryStatus and changeIconStatus are both "1".
     */
    private boolean qqRecoveryClicked = false;

    /**
     * 第五个功能:视频恢复
     */
    private RelativeLayout videoRecoveryLayout;
    private ImageView videoRecoveryImage;
    private TextView videoRecoveryTitle;
    private TextView videoRecoveryInfo;

    /**
     * Set only by the fifth entry, and only read by updateBottomColors.
     */
    private boolean videoRecoveryClicked = false;

    /**
     * 第六个功能:微信视频恢复
     */
    private RelativeLayout wxVideoRecoveryLayout;
    private ImageView wxVideoRecoveryImage;
    private TextView wxVideoRecoveryTitle;
    private TextView wxVideoRecoveryInfo;

    private boolean wxVideoRecoveryClicked = false;

    /**
     * 第七个功能:伪装图标（开关为“0”时为密码设置）
     */
    private RelativeLayout passwordLayout;
    private ImageView passwordImage;
    private TextView passwordTitle;
    private TextView passwordInfo;

    /**
     * Set by entry seven when photoRecoveryStatus is not "1", and by entry eight when neither
     * status is "1".
     */
    private boolean passwordClicked = false;

    /**
     * 第八个功能:密码设置
     */
    private RelativeLayout changeIconLayout;
    private ImageView changeIconImage;
    private TextView changeIconTitle;
    private TextView changeIconInfo;

    /**
     * Set only by entry eight, and only when photoRecoveryStatus is not "1" and changeIconStatus
     * is "1".
     */
    private boolean changeIconClicked = false;

    /**
     * 开关
     */
    private String photoRecoveryStatus = "0";//照片恢复开关=0全功能显示 =1精简版

    /**
     * Updated only by refreshVipStatus; here it selects analytics event names and the userVip
     * value in function reports, not what the entries do.
     */
    private boolean isVip = false;

    /**
     * Replaced by the show-ChangelIcon switch status; refreshSafeStatus, updateBottomColors and
     * onClick compare it to "0" or "1", so a value that is neither takes only their fallback
     * branches.
     */
    private String changeIconStatus = "1";// 首页伪装图标样式：“0”表示密码设置，“1”表示更改图标

    /**
     * Copied from mSwitchService.isOpenVip() when the open-vip entry is present, and used only to
     * show or hide topVipLayout.
     */
    private boolean isOpenVip = false;

    private String depositBoxName = "0";

    /**
     * 剪影的文案
     */
    ArrayList<String> quotes;

    private String pendingText = "";

    /**
     * One countdown helper per fragment instance: started in onResume when the ad conditions hold
     * and stopped in every onPause.
     */
    private CountDownInsertAdConfig countDownAdConfig = new CountDownInsertAdConfig();

    /**
     * The three services are filled by ARouter.inject in initView; every use here checks them for
     * null first, so a route that yields null only turns off the behavior that depends on it.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    ValueHolderProvider mSecretInfoService;


    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider mSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider mVipInfoService;

    /**
     * Runs on every onResume to refresh the status lines. The password line goes to passwordInfo
     * when changeIconStatus is "0", because entry seven is then the password setting, and to
     * changeIconInfo otherwise; with "1", passwordInfo then shows the icon-disguise state. For
     * example, status "1" with a stored password and changeicon_status true gives changeIconInfo
     * the protected text and passwordInfo the disguise-on text.
     */
    private void refreshSafeStatus() {
        // An empty cal_recordSecret preference, which is also the default, counts as no password
        // set.
        String pwd = PrefsUtil.getInstance().getString("cal_recordSecret", "");
        if (!TextUtils.isEmpty(pwd)) {
            // 已设置密码
            if ("0".equals(changeIconStatus)) {
                passwordInfo.setText("已开启密码保护");
            } else {
                changeIconInfo.setText("已开启密码保护");
            }
        } else {
            // 没有设置密码
            if ("0".equals(changeIconStatus)) {
                passwordInfo.setText("未设置安全密码");
            } else {
                changeIconInfo.setText("未设置安全密码");
            }
        }

        // Only "1" reaches this overwrite, so with "0" passwordInfo keeps the password text
        // written just above.
        if ("1".equals(changeIconStatus)) {
            boolean changeIconSafeStatus = PrefsUtil.getInstance().getBoolean("changeicon_status", false);
            if (changeIconSafeStatus) {
                passwordInfo.setText("已开启图标伪装");
            } else {
                passwordInfo.setText("未开启伪装图标");
            }
        }

        // The privacy box line follows the safebox_user_status flag and falls back to the risk
        // text when the flag was never stored.
        boolean to_Box_Status = PrefsUtil.getInstance().getBoolean("safebox_user_status", false);
        if (to_Box_Status) {
            privacyBoxInfo.setText("正保护你的小秘密");
        } else {
            privacyBoxInfo.setText("小秘密泄露风险高");
        }
    }

    /**
     * Called once from initData, after applySwitchConfig has read the statuses.
     * photoRecoveryStatus "1" hides entries three to six and any other value shows them;
     * changeIconStatus "0" relabels entry seven as the password setting with its default icon.
     */
    private void refreshLayoutVisibility() {
        // 精简版隐藏微信、QQ、视频、微信视频四个恢复入口
        if ("1".equals(photoRecoveryStatus)) {
            wxRecoveryLayout.setVisibility(View.GONE);
            qqRecoveryLayout.setVisibility(View.GONE);
            videoRecoveryLayout.setVisibility(View.GONE);
            wxVideoRecoveryLayout.setVisibility(View.GONE);
        } else {
            wxRecoveryLayout.setVisibility(View.VISIBLE);
            qqRecoveryLayout.setVisibility(View.VISIBLE);
            videoRecoveryLayout.setVisibility(View.VISIBLE);
            wxVideoRecoveryLayout.setVisibility(View.VISIBLE);
        }

        // 不显示伪装图标时，第七项改为密码设置
        if ("0".equals(changeIconStatus)) {
            // The entry stays visible and is shown as the password setting.
            passwordLayout.setVisibility(View.VISIBLE);
            // This text is provisional: refreshSafeStatus, run on each onResume, rewrites
            // passwordInfo from the stored password when changeIconStatus is "0".
            passwordInfo.setText("未设置安全密码");
            passwordImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            passwordTitle.setText("密码设置");
        }
    }

    /**
     * Called from onPause. The branches form a chain on the clicked flags: the first branch whose
     * earlier flags are all true and whose next flag is false wins, graying clicked entries with
     * 666666 and marking the next entry red with F23F14. For example, with only privacyBoxClicked
     * set, the box turns gray and the delete entry red. While privacyBoxClicked is false no branch
     * matches and nothing changes, so clicks on later entries only show once the earlier flags are
     * set.
     */
    private void updateBottomColors() {
        // 点击小秘密，色调为保险箱，保险箱文案色调调整为666666
        if (privacyBoxClicked && !deleteClicked) {
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_smal);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        } else if (privacyBoxClicked && deleteClicked && !wxRecoveryClicked) {
            //点击微信图片恢复
            //智能盈删->灰  保险箱->灰 微信图片恢复->红
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            //密码或修改图标
            if (photoRecoveryStatus .equals("1")){
                if (changeIconStatus.equals("0")){
                    passwordImage.setImageResource(R.drawable.pic_psw_icon_small);
                }else {
                    passwordImage.setImageResource(R.drawable.pic_change_icon_small);
                }
                passwordInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            } else {
                 wxRecoveryImage.setImageResource(R.drawable.pic_wx_small);
                 wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        }
        }else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && !qqRecoveryClicked){
            //点击QQ图片恢复
            //智能盈删->灰  保险箱->灰 微信->灰 QQ->红
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            // In the "1" mode the highlight moves on to entry eight, whose info text turns red; in
            // that mode entry eight sets qqRecoveryClicked when changeIconStatus is "1" and
            // wxRecoveryClicked otherwise.
            if(photoRecoveryStatus .equals("1")){
                if (changeIconStatus.equals("0")){
                    passwordImage.setImageResource(R.drawable.pic_psw_icon_small_default);
                }else {
                    passwordImage.setImageResource(R.drawable.pic_change_icon_small_default);
                    changeIconImage.setImageResource(R.drawable.pic_psw_icon_small);
                }
                passwordInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
                changeIconInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }else {
                wxRecoveryImage.setImageResource(R.drawable.pic_wx_small_default);
                qqRecoveryImage.setImageResource(R.drawable.pic_qq_small);
                qqRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }
        }else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && !videoRecoveryClicked){
            //点击视频恢复
            //智能盈删->灰  保险箱->灰 微信->灰 QQ->灰 视频恢复->红
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            // Entries three and four get their gray drawables here, and the video entry gets the
            // highlighted one.
            wxRecoveryImage.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryImage.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryImage.setImageResource(R.drawable.pic_video_small);

            // In the "1" mode entries seven and eight go back to their default drawables.
            if (photoRecoveryStatus .equals("1")){
                if ("0".equals(changeIconStatus)){
                    passwordImage.setImageResource(R.drawable.pic_psw_icon_small_default);
                    changeIconImage.setImageResource(R.drawable.pic_psw_icon_small_default);
                }else {
                    passwordImage.setImageResource(R.drawable.pic_change_icon_small_default);
                    changeIconImage.setImageResource(R.drawable.pic_psw_icon_small_default);
                }
                changeIconInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
                changeIconInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            }
            videoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        }else if(privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && !wxVideoRecoveryClicked){
            //点击微信视频恢复
            //智能盈删->灰  保险箱->灰 微信->灰 QQ->灰 视频恢复->灰 微信视频恢复 ->红
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            videoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryImage.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryImage.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryImage.setImageResource(R.drawable.pic_video_small_default);
            // Entry six becomes the red target once entries one to five have all been clicked.
            wxVideoRecoveryImage.setImageResource(R.drawable.pic_wx_video_small);

            wxVideoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        }else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && wxVideoRecoveryClicked && !passwordClicked){
            //点击伪装图标或密码设置
            //智能盈删->灰  保险箱->灰 微信->灰 QQ->灰 视频恢复->灰 微信视频恢复->灰 密码设置或更改图标->红
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            // Reached once the first six flags are set and passwordClicked is not: entry seven
            // turns red, drawn with the password icon for "0" and with the change-icon drawable
            // for any other changeIconStatus.
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryImage.setImageResource(R.drawable.pic_change_icon_small_default);
            wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            qqRecoveryImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            qqRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            videoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxVideoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            // The drawables that entries three to six keep after this branch are the default ones
            // set here.
            wxRecoveryImage.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryImage.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryImage.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryImage.setImageResource(R.drawable.pic_wx_video_small_default);

            //密码或修改图标
            if ("0".equals(changeIconStatus)) {
                passwordImage.setImageResource(R.drawable.pic_psw_icon_small);
            } else {
                passwordImage.setImageResource(R.drawable.pic_change_icon_small);
            }
            passwordInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));

        }else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && wxVideoRecoveryClicked && passwordClicked && !changeIconClicked){
            //点击密码设置
            //智能盈删->灰  保险箱->灰 微信->灰 QQ->灰 视频恢复->灰 微信视频恢复->灰 修改图标->灰 密码设置->红
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            // With passwordClicked set but not changeIconClicked, entry seven turns gray; entry
            // eight becomes the red target only when changeIconStatus is not "0", since otherwise
            // its views are left unchanged.
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryImage.setImageResource(R.drawable.pic_change_icon_small_default);
            wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            qqRecoveryImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            qqRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            videoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxVideoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            passwordInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryImage.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryImage.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryImage.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryImage.setImageResource(R.drawable.pic_wx_video_small_default);

            //密码或修改图标
            if ("0".equals(changeIconStatus)) {
                passwordImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            } else {

                passwordImage.setImageResource(R.drawable.pic_change_icon_small_default);
                changeIconImage.setImageResource(R.drawable.pic_psw_icon_small);
                changeIconInfo.setTextColor(getResources().getColor(R.color.public_color_F23F14));

            }
        }else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && wxVideoRecoveryClicked && passwordClicked && changeIconClicked){
            //全部点击过
            //智能盈删->灰  保险箱->灰 微信->灰 QQ->灰 视频恢复->灰 微信视频恢复->灰 修改图标->灰 密码设置->灰
            privacyBoxImage.setImageResource(R.drawable.pic_safe_box_small_default);
            // Final state once all eight flags are set: every entry is gray and nothing is red,
            // and since the flags are never reset it stays this way for the fragment's life.
            privacyBoxInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            deleteImage.setImageResource(R.drawable.pic_send_pictures_small_default);
            deleteInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryImage.setImageResource(R.drawable.pic_change_icon_small_default);
            wxRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            qqRecoveryImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            qqRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            videoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxVideoRecoveryInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            passwordInfo.setTextColor(getResources().getColor(R.color.public_color_666666));
            changeIconInfo.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryImage.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryImage.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryImage.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryImage.setImageResource(R.drawable.pic_wx_video_small_default);

            //密码或修改图标
            if ("0".equals(changeIconStatus)) {
                passwordImage.setImageResource(R.drawable.pic_psw_icon_small_default);
                changeIconImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            } else {
                passwordImage.setImageResource(R.drawable.pic_change_icon_small_default);
                changeIconImage.setImageResource(R.drawable.pic_psw_icon_small_default);
            }
        }
    }

    /**
     * Shared entry point for the restore entries. It first logs permission analytics, then always
     * calls PermissionRequester, and navigates only from requestSuccess, choosing the extras by
     * mode; the other callbacks post a result event or open the repair guide. A null showType
     * turns off every analytics call but changes no navigation.
     */
    private void checkPermissionAndNavigate(final String path, final int mode, final String showType) {
        // PERMISSION_DENIED, false by default, picks between showing the explanation page and
        // counting a denied event once.
        boolean isPicPermissionDenied = PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false);
        if (!isPicPermissionDenied) {
            if (!PermissionStatus.hasStoragePermission()) {
                // 未授权时先展示权限说明页
                Intent intent = new Intent(CommonApplication.getInstance(),
                        PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The explanation page is opened without returning early, so the permission
                // request below still follows it in the same call.
                startActivity(intent);
                if (showType != null) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "storage_ApplyFor1_show", map1);
                }
            }
        } else {
            // PIC_PERMISSION_NO is stored before the event is sent, so this event is counted at
            // most once while that flag stays true.
            if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                Map<String, String> map2 = new HashMap<>();
                //防止多次统计
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                map2.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getInstance(), "storage_ApplyFor1_click_no2", map2);
            }
        }

        // Runs on every call whatever the branch above; the callbacks capture path, mode and
        // showType, which must be final to be used inside the anonymous class.
        PermissionRequester.requestPermission(new PermissionRequester.Callback() {
            @Override
            public void reportPermission(List<String> failPermissions, boolean isGranted) {
                // A refused request is counted here; the PermissionEvent(2) post that follows runs
                // for both outcomes, on the pic_picmainviewmodel_message tag.
                if (showType != null) {
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("showType", showType);
                    if (!isGranted) {
                        UMengAgent.onEventCount(CommonApplication.getInstance(), "storage_ApplyFor1_click_no1", map3);
                    }
                }
                // 通知首页权限请求结果
                EventBusManager.getInstance().post(new PermissionEvent(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void jumpPermissionDeniedActivity() {
                // Counts the guide page view, then opens the background-permission setting and
                // PermissionRepairGuideActivity, both on the application context.
                if (showType != null) {
                    Map<String, String> map4 = new HashMap<>();
                    map4.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "storage_ApplyFor1_page_show", map4);
                }
                PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getInstance(), 0);
                Intent jumpIntent = new Intent(CommonApplication.getInstance(), PermissionRepairGuideActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getInstance(), jumpIntent, 0, false, false);
            }

            @Override
            public void requestSuccess() {
                if (showType != null) {
                    Map<String, String> map5 = new HashMap<>();
                    map5.put("showType", showType);
                    // IS_PERMISSION_YES works like PIC_PERMISSION_NO: it is set before sending, so
                    // the ok event is counted at most once.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        //防止多次统计
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getInstance(), "storage_ApplyFor1_click_ok", map5);
                    }
                }
                // Mode to extras: 1 gives scan mode 1, 4 gives scan mode 2, 5 gives scan mode 3, 7
                // gives scan mode 4 and 8 gives scan mode 5, all with page mode 1 and comeFrom
                // home_page. Mode 3 gives scan mode 1 with page mode 2 unless the unlock check
                // applies, and mode 6 adds only comeFrom. For example, the wx entry passes mode 4
                // and opens the path with scan mode 2 and page mode 1.
                if (mode == modeNormalRestore) {
                    // 常规恢复
                    ARouter.getInstance().build(path)
                            .withInt("pic_scan_mode", 1)
                            .withInt("pic_restore_page_mode", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(CommonApplication.getInstance());
                } else if (mode == modeSecretPage) {
                    ARouter.getInstance().build(path)
                            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1)
                            .navigation(CommonApplication.getInstance());
                } else if (mode == modeDeleteRestore) {
                    // 智能盈删
                    if (isDeleteVideoUnlocked()) {
                        // When isDeleteVideoUnlocked returns true, the unlock popup opens instead
                        // of the restore page; onVideoSuccessEvent later clears the key and opens
                        // the same restore page with page mode 2.
                        VipPopBean vipPopBean = new VipPopBean();
                        vipPopBean.setComeFrom("unlock_comefrome_pic_home_delete_func");
                        ARouter.getInstance().build("/restore/PicVideoPopActivity")
                                .withSerializable("vipPopBean", vipPopBean)
                                .navigation(CommonApplication.getInstance());
                    } else {
                        ARouter.getInstance().build(path)
                                .withInt("pic_scan_mode", 1)
                                .withInt("pic_restore_page_mode", 2)
                                .withString("comeFrom", "home_page")
                                .navigation(CommonApplication.getInstance());
                    }
                } else if (mode == modeWxRestore) {
                    ARouter.getInstance().build(path)
                            .withInt("pic_scan_mode", 2)
                            .withInt("pic_restore_page_mode", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(CommonApplication.getInstance());
                } else if (mode == modeQqRestore) {
                    ARouter.getInstance().build(path)
                            .withInt("pic_scan_mode", 3)
                            .withInt("pic_restore_page_mode", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(CommonApplication.getInstance());
                } else if (mode == modeCommonNav) {
                    ARouter.getInstance().build(path)
                            .withString("comeFrom", "home_page")
                            .navigation(CommonApplication.getInstance());
                } else if (mode == modeVideoRestore) {
                    ARouter.getInstance().build(path)
                            .withInt("pic_scan_mode", 4)
                            .withInt("pic_restore_page_mode", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(CommonApplication.getInstance());
                } else if (mode == modeWxVideoRestore) {
                    ARouter.getInstance().build(path)
                            .withInt("pic_scan_mode", 5)
                            .withInt("pic_restore_page_mode", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(CommonApplication.getInstance());
                } else {
                    // Any other mode uses the bare path; after every branch PermissionEvent(1) is
                    // posted so the home page data can refresh.
                    Utils.navigation(CommonApplication.getInstance(), path);
                }
                // 发送通知去更新页面数据
                EventBusManager.getInstance().post(new PermissionEvent(1), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * Walks the switch list and copies the status of each recognised code into its field; other
     * codes are ignored, and a later entry with the same code overwrites an earlier one. If the
     * service, its info or the list is null, the fields keep their defaults: photoRecoveryStatus
     * "0", changeIconStatus "1" and depositBoxName "0". It writes to topButton, topTextView and
     * topVipLayout, so initView must have run.
     */
    private void applySwitchConfig() {
        if (mSwitchService != null && mSwitchService.getSwitchInfo() != null && mSwitchService.getSwitchInfo().getData() != null) {
            for (int i = 0; i < mSwitchService.getSwitchInfo().getData().size(); i++) {
                if ("show-ChangelIcon".equals(mSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    changeIconStatus = mSwitchService.getSwitchInfo().getData().get(i).getStatus();
                } else if ("DepositBox-name".equals(mSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    depositBoxName = mSwitchService.getSwitchInfo().getData().get(i).getStatus();
                } else if ("show-photoRecovery".equals(mSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    photoRecoveryStatus = mSwitchService.getSwitchInfo().getData().get(i).getStatus();
                    // Status "1" takes the button label from the restore_pic_serch_title string
                    // resource; any other value uses the fixed texts below. Either header text is
                    // later replaced by a quote each time the top animation ends.
                    if ("1".equals(photoRecoveryStatus)) {
                        topButton.setText(getResources().getString(R.string.restore_pic_serch_title));
                        topTextView.setText("正在寻找历史照片..");
                    } else {
                        topTextView.setText("正在寻找误删、丢失照片...");
                        topButton.setText("一键恢复照片");
                    }
                } else if ("open-vip".equals(mSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    // The visibility comes from isOpenVip() on the service, not from this entry's
                    // own status string.
                    isOpenVip = mSwitchService.isOpenVip();
                    if (isOpenVip) {
                        topVipLayout.setVisibility(View.VISIBLE);
                    } else {
                        topVipLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds the four-line list on first use and returns one entry picked with a fresh Random, so
     * nextInt(4) gives an index from 0 to 3. onDestroy clears and nulls the list, and a later call
     * would build it again.
     */
    private String randomQuote() {
        if (quotes == null) {
            quotes = new ArrayList<>();
            quotes.add("每一张照片都是珍贵的记忆");
            quotes.add("有的故事已经结束，但回忆还在");
            quotes.add("时光匆匆，珍贵的记忆犹如星辰");
            quotes.add("照片让时光里的故事永不褪色");
        }
        int index = new Random().nextInt(quotes.size());
        return quotes.get(index);
    }

    /**
     * A null service, null info or null status leaves isVip unchanged; otherwise only the status
     * "1" sets it true, so "2" or "" give false. Runs once, from initData.
     */
    private void refreshVipStatus() {
        if (mVipInfoService != null && mVipInfoService.getVipInfo() != null) {
            String vipStatus = mVipInfoService.getVipInfo().getVipStatus();
            if (vipStatus != null) {
                if ("1".equals(vipStatus)) {
                    isVip = true;
                } else {
                    isVip = false;
                }
            }
        }
    }

    /**
     * Returns true only for a non-VIP user when the switch service has both open-vip and the home
     * delete unlock switch on and the pic_delete_unlock_video_key preference is true. When
     * DateUtil's check for pic_delete_unlock_pop with 1 returns true, the key is stored as true
     * first; it is cleared only in onVideoSuccessEvent. With a null vip or switch service it
     * returns false.
     */
    private boolean isDeleteVideoUnlocked() {
        boolean unlocked = false;
        if (mVipInfoService != null && !mVipInfoService.isVip()  ) {
            if (mSwitchService != null && mSwitchService.isOpenVip() && mSwitchService.isOpen_Home_Delete_VideoUnlock()) {
                boolean flag = DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1);
                if (flag) {
                    PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", true);
                }
                unlocked = PrefsUtil.getInstance().getBoolean("pic_delete_unlock_video_key", false);
            }
        }
        return unlocked;
    }

     /**
     * 功能点击数据上报
     * @param behavior 行为
     * @param pageFunction   功能标识
     * @param pageScene     功能场景
     */
    private void reportFunctionClick(String behavior, String pageFunction, String pageScene) {
        // Each report carries the given behavior, function and scene, userVip "1" or "0" from
        // isVip, and the fixed page code PicMainViewModel; getHttpCommentBean receives the object
        // before it is sent.
        FunctionReportInfo reportInfo = new FunctionReportInfo();
        reportInfo.setPageFunction(pageFunction);
        reportInfo.setPageScene(pageScene);
        reportInfo.setUserVip(isVip ? "1" : "0");
        reportInfo.setBehavior(behavior);
        reportInfo.setPageCode("PicMainViewModel");
        HttpCommonDataUtil.getHttpCommentBean(reportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(reportInfo);
    }

    /**
     * Shows the coupon banner while the stored expiry is still ahead. vipFailureTime holds an
     * epoch time in milliseconds and CouponPrice the text to show; if either is 0 or null, or the
     * time has passed, both preferences are reset and the banner is hidden. For example, an expiry
     * 90,000 ms ahead gives a 90-second countdown that ticks each second.
     */
    private void refreshCouponBanner() {
        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
        String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
        timber.log.Timber.tag("hbq6").i("dateStr" + dateStr);
        if (dateStr != 0 && couponPrice != null) {
            // Remaining milliseconds; zero or less counts as expired.
            Long r = dateStr - System.currentTimeMillis();
            if (r > 0) {
                createCouponCountdown(r);
                if (couponTimer != null) {
                    couponTimer.start();
                }
                floatLayout.setVisibility(View.VISIBLE);
                floatTopText.setText(couponPrice + "");
            } else {
                PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
                PrefsUtil.getInstance().putString("CouponPrice", null);
                floatLayout.setVisibility(View.GONE);
            }
        } else {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
            PrefsUtil.getInstance().putString("CouponPrice", null);
            floatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the timer without starting it; refreshCouponBanner calls start. Each one-second tick
     * writes the remaining milliseconds, formatted by DateUtil.formatDateTime, into
     * floatBottomText; on finish the text shows zeros and the banner is hidden.
     */
    private void createCouponCountdown(long totalTime) {
        couponTimer = new CountDownTimer(totalTime, 1000) {
            @SuppressLint("SimpleDateFormat")
            public void onTick(long millisUntilFinished) {
                String time = DateUtil.formatDateTime(millisUntilFinished);
                floatBottomText.setText(time);
            }

            public void onFinish() {
                floatBottomText.setText("00:00:00");
                floatLayout.setVisibility(View.GONE);
                this.cancel();
            }
        };
    }

    /**
     * Also run by the three top views. The report and the analytics event are sent on each call
     * whatever the permission outcome; the restore page opens only when the permission request
     * succeeds.
     */
    public void onPhotoRecoveryClick() {
        reportFunctionClick("VipMenusellpupClick", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME");
        checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeNormalRestore, "PhotoRecovery");
        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getInstance(), "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_PhotoRecovery");
        }
    }
    /**
     * Left empty: no dependency injection component is set up for this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Bind order matters: inject fills the services before initData reads them, and every view
     * field is assigned here, so methods that touch views must run after this. The event
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.restore_fragment_pic_new_main, container, false);
        // Runs the ARouter injector for this fragment, which assigns mSecretInfoService,
        // mSwitchService and mVipInfoService by route path.
        ARouter.getInstance().inject(this);
        // Needed for onVideoSuccessEvent to receive the safebox_video_success_message event.
        EventBusManager.getInstance().register(this);
        // 加载动画
        animationHelper = new HeartBeatAnimation();
        // 顶部剪影
        topAnimView = view.findViewById(R.id.pic_new_main_top_img);
        topTextView = view.findViewById(R.id.pic_new_main_top_tv);
        topButton = view.findViewById(R.id.pic_new_main_top_but);
        topButton.setOnClickListener(this);
        topVipImage = view.findViewById(R.id.pic_new_main_top_title_vip_img);
        topVipImage.setOnClickListener(this);

        topVipLayout = view.findViewById(R.id.pic_new_main_top_title_vip_linearLayout);
        topVipLayout.setOnClickListener(this);
        topLayout = view.findViewById(R.id.pic_new_main_top_relativeLayout);
        topLayout.setOnClickListener(this);
        topConstraintLayout = view.findViewById(R.id.pic_new_main_top_constraintLayout);
        topConstraintLayout.setOnClickListener(this);
        // 首功能-小秘密
        privacyBoxLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout1);
        privacyBoxLayout.setOnClickListener(this);
        privacyBoxImage = view.findViewById(R.id.pic_new_main_bottom_img1);
        privacyBoxTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv1);
        privacyBoxInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv1);
        // 第二个功能:智能盈删恢复
        deleteLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout2);
        deleteLayout.setOnClickListener(this);
        deleteImage = view.findViewById(R.id.pic_new_main_bottom_img2);
        deleteTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv2);
        deleteInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv2);
        // 第三个功能:微信图片恢复
        wxRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout3);
        wxRecoveryLayout.setOnClickListener(this);
        wxRecoveryImage = view.findViewById(R.id.pic_new_main_bottom_img3);
        wxRecoveryTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv3);
        wxRecoveryInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv3);
        // 第四个功能:qq图片恢复
        qqRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout4);
        qqRecoveryLayout.setOnClickListener(this);
        qqRecoveryImage = view.findViewById(R.id.pic_new_main_bottom_img4);
        qqRecoveryTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv4);
        qqRecoveryInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv4);
        // 第五个功能: 视频恢复
        videoRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout5);
        videoRecoveryLayout.setOnClickListener(this);
        videoRecoveryImage = view.findViewById(R.id.pic_new_main_bottom_img5);
        videoRecoveryTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv5);
        videoRecoveryInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv5);
        // 第六个功能:微信视频恢复
        wxVideoRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout6);
        wxVideoRecoveryLayout.setOnClickListener(this);
        wxVideoRecoveryImage = view.findViewById(R.id.pic_new_main_bottom_img6);
        wxVideoRecoveryTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv6);
        wxVideoRecoveryInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv6);
        // 第七个功能：伪装图标或密码设置
        passwordLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout7);
        passwordLayout.setOnClickListener(this);
        passwordImage = view.findViewById(R.id.pic_new_main_bottom_img7);
        passwordTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv7);
        passwordInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv7);
        // 第八个功能：密码设置
        changeIconLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout8);
        changeIconLayout.setOnClickListener(this);
        changeIconImage = view.findViewById(R.id.pic_new_main_bottom_img8);
        changeIconTitle = view.findViewById(R.id.pic_new_main_rcv_content_tv8);
        changeIconInfo = view.findViewById(R.id.pic_new_main_rcv_content_info_tv8);
        // 滚动型的
        scrollView = view.findViewById(R.id.pic_new_main_scrollView);
        // 悬浮球图文
        floatLayout = view.findViewById(R.id.frame_home_float_rly);
        floatTopText = view.findViewById(R.id.frame_home_float_top_tv);
        floatTopLeftText = view.findViewById(R.id.frame_home_float_top_left_tv);
        floatBottomText = view.findViewById(R.id.frame_home_float_bottom_tv);
        floatLayout.setOnClickListener(this);
        // Floating coupon banner; its clicks reach onClick through its id.
        floatLayout.setFocusable(true);

        // Each time the header animation ends, the top text is swapped for a random quote,
        // replacing the searching text set by applySwitchConfig.
        topAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                topTextView.setText(randomQuote());

                super.onAnimationEnd(animation);
            }
        });
        return view;
    }

    /**
     * Order matters: refreshLayoutVisibility reads the two statuses that applySwitchConfig has
     * just set from the switch list.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshVipStatus();
        applySwitchConfig();
        refreshLayoutVisibility();
    }

    /**
     * Dispatches on the view id. Each branch first drops rapid repeats via AppUtils.isFastClick,
     * then sets its clicked flag before navigating; the new flags only show in the entry colors at
     * the next onPause.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Computed once per click; "1" means entry seven opens the icon-change page and entry
        // eight is the password setting.
        boolean isShowChangeIcon = "1".equals(changeIconStatus);
        if (id == R.id.pic_new_main_bottom_relativeLayout1) {
            //防止多次点击
            if (AppUtils.isFastClick()) {
                return;
            }
            privacyBoxClicked = true;
            //统计按钮点击次数
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "home_vip_click_Privacybox");
            } else {
                UMengAgent.onEvent(CommonApplication.getInstance(), "home_normal_click_Privacybox");
            }
            reportFunctionClick("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME");
            // The privacy box opens directly, with no permission check.
            ARouter.getInstance().build("/safebox/SafeBoxActivity")
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getInstance());
        } else if (id == R.id.pic_new_main_bottom_relativeLayout2) {
            if(AppUtils.isFastClick()){
                return;
            }

            deleteClicked = true;
            reportFunctionClick("VipMenusellpupClick", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME");
            UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_delete");
            checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeDeleteRestore, "PhotoRecovery");
        }else if (id == R.id.pic_new_main_bottom_relativeLayout3){
            if (AppUtils.isFastClick()){
                return;
            }

            wxRecoveryClicked= true;
            UMengAgent.onEvent(CommonApplication.getInstance(),"home_click_wxPhotoRecovery");
            checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeWxRestore, "PhotoRecovery");
        }else if (id == R.id.pic_new_main_bottom_relativeLayout4){
            if (AppUtils.isFastClick()){
                return;
            }

            qqRecoveryClicked= true;
            UMengAgent.onEvent(CommonApplication.getInstance(),"home_click_QQPhotoRecovery");
            checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeQqRestore, "PhotoRecovery");
        }else if (id == R.id.pic_new_main_bottom_relativeLayout5){
            if (AppUtils.isFastClick()){
                return;
            }
            UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_videoRecovery");
            videoRecoveryClicked =true;
            checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeVideoRestore, "PhotoRecovery");
        }else if (id == R.id.pic_new_main_bottom_relativeLayout6){
            if (AppUtils.isFastClick()){
                return;
            }
            UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_wx_videoRecovery");
            wxVideoRecoveryClicked =true;
            checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeWxVideoRestore, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout7) {
            //防止多次点击
            if (AppUtils.isFastClick()) {
                return;
            }
            // In the "1" mode entries three to six are hidden, so entry seven sets
            // wxRecoveryClicked to move the highlight chain on; otherwise it sets its own flag.
            if ("1".equals(photoRecoveryStatus)) {
                wxRecoveryClicked = true;
            } else {
                passwordClicked = true;
            }

            // With changeIconStatus "1" entry seven opens FrameChangeIconActivity; otherwise it
            // works as the password setting below.
            if (isShowChangeIcon) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_frameChangeIconActivity");
                if ("1".equals(changeIconStatus)) {
                    ARouter.getInstance().build("/frame/FrameChangeIconActivity")
                            .withString("comeFrom", "home_page")
                            .navigation(v.getContext());
                } else {
                    checkPermissionAndNavigate("/imgeditor/CropImagViewActivity", modeSecretPage, null);
                }
            } else {
                //统计按钮点击次数
                UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_SetPassword");

                // A non-empty value from the secret service means a password already exists, so
                // the setting page opens with change type 2 and the home2 event; otherwise it
                // opens with type 1, comeFrom home_page and the home1 event.
                if (mSecretInfoService != null && !TextUtils.isEmpty(mSecretInfoService.getValueHolder().getValue())) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", "home2");
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "SetPassword_home_show", map1);

                    ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                            .withInt("cal_secret_change_type", 2)
                            .navigation(v.getContext());
                } else {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", "home1");
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "SetPassword_home_show", map1);
                    ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                            .withInt("cal_secret_change_type", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(v.getContext());
                }
            }

        } else if (id == R.id.pic_new_main_bottom_relativeLayout8) {
            //防止多次点击
            if (AppUtils.isFastClick()) {
                return;
            }

            // Flag mapping for entry eight: with photoRecoveryStatus "1" it sets qqRecoveryClicked
            // for changeIconStatus "1" and wxRecoveryClicked otherwise; with any other
            // photoRecoveryStatus it sets changeIconClicked or passwordClicked in the same way.
            if ("1".equals(photoRecoveryStatus)) {
                if ("1".equals(changeIconStatus)) {
                    qqRecoveryClicked = true;
                } else {
                    wxRecoveryClicked = true;
                }
            } else {
                if ("1".equals(changeIconStatus)) {
                    changeIconClicked = true;
                } else {
                    passwordClicked = true;
                }
            }

            // Entry eight navigates only when isShowChangeIcon is true; for other statuses the
            // click only sets the flag above.
            if (isShowChangeIcon) {
                //统计按钮点击次数
                UMengAgent.onEvent(CommonApplication.getInstance(), "home_click_SetPassword");
                timber.log.Timber.tag(Logger.acan).d("PicMainViewModel  onItemClick  mSecretInfoService : " + mSecretInfoService);

                if (mSecretInfoService != null && !TextUtils.isEmpty(mSecretInfoService.getValueHolder().getValue())) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", "home2");
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "SetPassword_home_show", map1);
                    ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                            .withInt("cal_secret_change_type", 2)
                            .navigation(v.getContext());
                } else {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", "home1");
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "SetPassword_home_show", map1);
                    ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                            .withInt("cal_secret_change_type", 1)
                            .withString("comeFrom", "home_page")
                            .navigation(v.getContext());
                }
            }
        } else if (id == R.id.pic_new_main_top_but || id == R.id.pic_new_main_top_constraintLayout || id == R.id.pic_new_main_top_relativeLayout) {
            //防止多次点击
            if (AppUtils.isFastClick()) {
                return;
            }
            // The button and both top layouts share this action.
            onPhotoRecoveryClick();
        } else if (id == R.id.pic_new_main_top_title_vip_img || id == R.id.pic_new_main_top_title_vip_linearLayout) {
            //防止多次点击
            if (AppUtils.isFastClick()) {
                return;
            }

            // Without a network the VIP page is not opened and a toast is shown instead; the
            // coupon banner below follows the same rule with coupon extras.
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "Home")
                        .withString("pageFunction", "FUNCTION_CROWN_ICON")
                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_home")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.frame_home_float_rly) {
            // 悬浮窗优惠专区
            if (AppUtils.isFastClick()) {
                return;
            }
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "coupon")
                        .withString("pageFunction", "FUNCTION_PREFERETIA")
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                        .withString("pageStyle", "coupon")
                        .withString("toType", "vip_pop_comefrom_coupon")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        }
    }

    /**
     * Unregisters before super.onDestroy, matching the register in initView, and drops the quote
     * list.
     */
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        if (quotes != null) {
            quotes.clear();
            quotes = null;
        }
        super.onDestroy();

        timber.log.Timber.tag("hbq6").i("PicNewMainFragment-onDestroy");
    }

    /**
     * Stops the timer and the header animation, repaints entry colors from the clicked flags and
     * stops the ad countdown. Because colors change here, a click that leaves the screen shows its
     * new highlight when the user returns.
     */
    @Override
    public void onPause() {

        timber.log.Timber.tag("hbq6").i("PicNewMainFragment-onPause");
        super.onPause();
        if (couponTimer != null) {
            couponTimer.cancel();
            // The banner is hidden only when a timer exists; refreshCouponBanner decides it again
            // on the next onResume.
            floatLayout.setVisibility(View.GONE);
        }

        animationHelper.stopAnimation();
        updateBottomColors();
        //插屏广告倒计时关闭
        countDownAdConfig.stopCountDown();

    }

    /**
     * Sets up the status bar, then on every resume refreshes the safety texts, rebuilds the coupon
     * banner and restarts the heartbeat on the top card.
     */
    @Override
    public void onResume() {
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_386AF6)
                .statusBarDarkFont(true, 0.2F)
                .init();

        super.onResume();
        timber.log.Timber.tag("hbq6").i("PicNewMainFragment-onResume");
        refreshSafeStatus();
        refreshCouponBanner();
        animationHelper.startAnimation(topConstraintLayout);
        //广告插屏倒计时
        Logger.exi("countDown", "==generalSwitchService.isOpen_CountDown_Cpad()==", mSwitchService != null && mSwitchService.isOpen_CountDown_Cpad(), " vpInfoService.isVip() " + (mVipInfoService != null && mVipInfoService.isVip()));
        // The countdown ad starts only when the switch enables it, the user is not VIP, and the
        // home_countdown_ad_code ad is either not cached or due for refresh; the 10 and the code
        // are passed through to the helper.
        if (mSwitchService !=null && mSwitchService.isOpen_CountDown_Cpad()){
            if (mVipInfoService !=null && !mVipInfoService.isVip()){
                if (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code") == null  ||
                        AdCacheManager.getInstance().isNeedRefresh("home_countdown_ad_code")) {
                    countDownAdConfig.startCountDown(getContext(), 10,"home_countdown_ad_code");
                }
            }
        }
    }

    @Override
    public void onStart() {

        timber.log.Timber.tag("hbq6").i("PicNewMainFragment-onStart");
        super.onStart();
    }

    @Override
    public void onStop() {

        timber.log.Timber.tag("hbq6").i("PicNewMainFragment-onStop");
        super.onStop();
    }

    /**
     * Runs on the main thread for the safebox_video_success_message tag and acts only on type 5.
     * It clears the unlock key, so isDeleteVideoUnlocked returns false until DateUtil's check sets
     * it again, and opens the restore page with page mode 2, as the delete entry does when no
     * unlock is needed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage event) {
        if (event != null && event.type == 5) {
            ToastUtils.showLong("弹窗解锁回调！");
            PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", false);
            ARouter.getInstance().build("/restore/PicRestoreRefactorActivity")
                    .withInt("pic_scan_mode", 1)
                    .withInt("pic_restore_page_mode", 2)
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getInstance());
        }
    }
}
