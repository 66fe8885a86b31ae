/*
 * Screen that runs a photo or video scan through a shared PicScanEngine, shows what it finds in a
 * three-column grid, and lets the user select items to restore, delete or send to the safebox
 * editor route. initData sets it up in a fixed order: provider injection, intent extras, views,
 * presenter popups, listeners, the grid, and last the permission check that starts the scan. The
 * engine reports back through the ScanListener callbacks such as onScanStep, onCheckDataChange,
 * onFilterFinish and onScanDataFinish. Each callback reads the engine's list and count again to
 * refresh the counters, the bottom buttons and the grid. scanMode picks the source, with 4 and 5
 * worded as videos, and pageType picks the restore page (1) or the delete page (2). For non-VIP
 * users, actions are gated by reward counters in PrefsUtil, which this class reads and decrements,
 * and which decide when it opens the VIP purchase route.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.picrestore.GridSpaceItemDecoration;
import com.dranemex.module.picrestore.PicQqScanUtil;
import com.dranemex.module.picrestore.PicRestoreAdapter;
import com.dranemex.module.picrestore.PicRestoreListener;
import com.dranemex.module.picrestore.PicScanEngine;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.ScanHelper;
import com.dranemex.module.picrestore.StopScanDialog;
import com.dranemex.module.picrestore.WxScanner;
import com.dranemex.module.picrestore.app.constant.PicRestoreConstants;
import com.dranemex.module.picrestore.di.component.DaggerPicRestoreRefactorComponent;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;
import com.dranemex.module.picrestore.mvp.ui.bean.RestoreState;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorViewContract;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.bus.RxBus;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PixelTool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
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
 * 处理照片、视频功能的最前面恢复删除隐藏
 */
@Route(path = "/restore/PicRestoreRefactorActivity")
public class PicRestoreRefactorActivity extends BaseActivity<PicRestoreRefactorPresenter> implements PicRestoreRefactorViewContract, View.OnClickListener, PicScanEngine.ScanListener {

    /**
     * These view references are bound by findViewById in initLayout; the click handlers and engine
     * callbacks that touch them assume initLayout has already run.
     */
    private CheckBox mAllCheckBox;
    private TextView mHadSelectedView;
    private LinearLayout mSeletedAllRootView;
    private TextView mRecoverPicNumTv;
    private TextView mRecoverFileNumTv;
    private RecyclerView mRecyclerView;
    private View mRecoverFinishRlyt;
    private TextView mEmptyHeadContentTextView;
    private RelativeLayout mSelectTimeRlyt;
    private RelativeLayout mSelectSizeRlyt;
    private RelativeLayout mSelectHdRlyt;
    private View mSelectRlyt;
    private TextView mSelectTimeTextView;
    private TextView mSelectSizeTextView;
    private ImageView mSelectTimeArrow;
    private ImageView mSelectSizeArrow;
    private TextView mSelectHDTextView;
    private LottieAnimationView mScanAnimationView;
    private HeartBeatAnimation heartBeatAnimation;
    private RelativeLayout mDeleteItemView;
    private RelativeLayout mSafeBoxItemView;
    private RelativeLayout mRecoverItemView;
    private TextView mDeleteTextView;
    private TextView mSafeBoxTextView;
    private TextView mRecoveryTextView;
    private CommonLoadingView loadingView;
    private View mBottomView;
    private TextView mHadRecoverTv;
    private TextView mEmptyTv;
    private AppBarLayout mAppBarView;
    private TextView top_title;
    private ImageView mBackingView;
    /**
     * Filled by the generated syringe when initData calls ARouter inject; it stays null if the
     * route lookup yields nothing, and every read of it in this class checks for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vpInfoService;

    /**
     * Label for the recover button, chosen once in initData from the photo-recovery switch and
     * applied again in initLayout and onScanDataFinish.
     */
    private String buttStr = "";
    /**
     * Only the mode is used here: the HD chip in onClick switches mode 1 to 2 and 2 back to 1, and
     * any other mode leaves the chip as it is.
     */
    private RestoreState mConditionConfig;
    /**
     * True only when the switch service exists and its photo-recovery switch is on; it swaps the
     * wording of the button, the scan tips and the finished tip.
     */
    private boolean isHuawei;
    PicScanEngine mPicScanEngine;
    /**
     * Built lazily on the first call to getScanTips and reused after that.
     */
    ArrayList<String> mScanTips;
    private PicRestoreAdapter mAdapter;
    /**
     * Defaults to 1 when no extras arrive; once extras exist, initIntent overwrites it, and a
     * missing pic_scan_mode key gives 0.
     */
    private int scanMode = 1;
    /**
     * Mirrors the engine count after a single-item toggle; initLayout shows its starting value of
     * 0 in tv_select_pic_num.
     */
    private int selectPicNum = 0;
    private StopScanDialog mStopScanDialog;
    /**
     * Set by isShowVip: isVip unlocks unlimited actions, while isClickVip is true only for a real
     * VIP and only changes which analytics events are sent.
     */
    boolean isVip = false;
    boolean isClickVip = false;
    private TextView tv_select_pic_num;
    private ImageView mDeleteScanDoneBg;
    private TextView mTipsForUseTime;
    /**
     * 1 is the restore page and 2 the delete page; a missing pic_restore_page_mode extra gives 0,
     * which takes the restore branches in initLayout but matches neither branch in
     * showTipsForUsesTimeStatus.
     */
    private int pageType;
    /**
     * Filled by the same ARouter injection as vpInfoService; without it, isHuawei stays false and
     * isShowVip leaves the VIP and ad flags unchanged.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;
    /**
     * These three flags hold "1" or "0"; isShowVip refreshes them from the switch service, and
     * goToVipPage turns them into the showVideoAds extra.
     */
    private String isShowAds = "0"; //恢复广告判断
    private String isShowSafeboxAds = "0";//保险箱广告判断
    private String isShowPicDeleteAds = "0";//删除广告判断
    private RelativeLayout mRestoreUnlockCenterRlyt;// 扫描结果页 解锁 视频 控制布局
    private View mRestoreUnlockBottomRlyt;// 扫描结果页 底部空白透明解锁布局
    private TextView mRestoreUnlockBtn;// 扫描结果页 解锁按钮

    /**
     * Event name sent by onScanDataFinish when the scan finds nothing; sendUMengClick sets it from
     * pageType and scanMode, and it stays null when no branch there matches.
     */
    private String uMengStr = null;
    /**
     * Source key set by sendUMengClick; onClick uses it to choose analytics events, and the item
     * click passes it to the presenter's detail dialog.
     */
    private String toInfoType = "";//去信息界

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, then
        // injects into this activity.
        DaggerPicRestoreRefactorComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource returned to the base class; every id looked up in initLayout must exist
        // in it.
        return R.layout.restore_refactor_activity_picrestore;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registers the @Subscriber methods below on the event bus; onDestroy unregisters them.
        EventBusManager.getInstance().register(this);
        // Must run before any switch or VIP read, because it fills vpInfoService and
        // generalSwitchService through the generated syringe.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Without a switch service this is false, so the recovery wording is used rather than the
        // search wording.
        isHuawei = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        buttStr = isHuawei ? CommonApplication.getInstance().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getInstance().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);
        // Order matters: initIntent sets the scanMode and pageType that the later steps branch on,
        // initLayout binds the views the listeners use, and doLogic runs last so the scan starts
        // only after the grid and listeners exist.
        initIntent();
        initLayout();
        mPresenter.initPopups();
        mPresenter.showFeedbackDialog();
        initListener();
        initRecoverData();
        doLogic();
    }

    private void doLogic() {
        // Listens on the restore_success bus key and clears that bus when a value arrives.
        RxBus.subscribe2("restore_success", value -> RxBus.clear2());
        // Starts the presenter's permission check with the current mode and page; onActivityResult
        // runs it again once access has been granted.
        mPresenter.checkPermissionAndRestore(scanMode, pageType);
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void gotoPay(PayList.PayListBean bean) {
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable
    final Intent data) {
        // Only a result for the presenter's pageSize request code that carries data continues; any
        // other request code, or a null data intent, finishes this screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PicRestoreRefactorPresenter.pageSize && data != null) {
            // From KitKat on, it keeps only the read and write grant bits of the returned flags
            // and persists them, so access to the URI outlasts this process; below KitKat nothing
            // is persisted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri uri = data.getData();
                timber.log.Timber.tag("dev2").d("PicRestoreRefactorActivity  onActivityResult Android 11 授权了 权限  : " + uri);
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
            }
            // Records the grant as 1 under pic_file_permission, then repeats the permission check
            // with the same scanMode and pageType.
            PrefsUtil.getInstance().putInt("pic_file_permission", 1);
            mPresenter.checkPermissionAndRestore(scanMode, pageType);
        } else {
            finish();
        }
    }

    private void initIntent() {
        // Created before the extras check because onStart always starts it, even when no extras
        // arrived.
        heartBeatAnimation = new HeartBeatAnimation();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 for a missing key, which replaces the default scanMode of 1.
            scanMode = getIntent().getExtras().getInt("pic_scan_mode");
            pageType = getIntent().getExtras().getInt("pic_restore_page_mode");
            String from = getIntent().getExtras().getString("comeFrom");
            if (!TextUtils.isEmpty(from)) {
                // The insert ad appears only for a home_page entry, when the home switch is open
                // and the provider reports a non-VIP; a null provider or switch service skips it.
                if ("home_page".equals(from) && generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad() && vpInfoService != null && !vpInfoService.isVip()) {
                    CountDownInsertAdConfig countDownInsertAdConfig = new CountDownInsertAdConfig();
                    countDownInsertAdConfig.showInsertAd(PicRestoreRefactorActivity.this, AdKeys.homeToFuncAdCode, "restore_place");
                }
            }
            timber.log.Timber.tag(Logger.acan).d("PicRestoreRefactorActivity  initIntent scanMode  : " + scanMode + " pageType  : " + pageType);
        }
    }

    private void initLayout() {
        mAppBarView = this.findViewById(R.id.app_bar);
        top_title = findViewById(R.id.public_toolbar_title);
        top_title.setTextColor(getResources().getColor(R.color.public_white));
        top_title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mBackingView = findViewById(R.id.public_toolbar_img_back);
        mBackingView.setColorFilter(Color.WHITE);
        mHadRecoverTv = findViewById(R.id.public_tootbar_right);
        // The toolbar's right text acts as the feedback entry; onClick opens presenter popup 3
        // below it.
        mHadRecoverTv.setText("反馈");
        mHadRecoverTv.setTextColor(getResources().getColor(R.color.public_white));
        mHadRecoverTv.setOnClickListener(this);
        findViewById(R.id.public_toolbar_view).setVisibility(View.GONE);
        mRecoverPicNumTv = findViewById(R.id.recover_scanpic_num_tv);
        // Starts at a zero count; updateScanNumView replaces this text as soon as scan results
        // arrive.
        mRecoverPicNumTv.setText("找到0张历史照片");
        mRecoverFileNumTv = findViewById(R.id.recover_scanfile_num_tv);
        mRecoverFileNumTv.setText("");
        mAllCheckBox = findViewById(R.id.uninstall_select_all_check);
        mAllCheckBox.setOnClickListener(this);
        mSelectTimeRlyt = findViewById(R.id.select_time_rlyt);
        mSelectSizeRlyt = findViewById(R.id.select_size_rlyt);
        mSelectHdRlyt = findViewById(R.id.select_hd_rlyt);
        // The video modes 4 and 5 hide the size and HD filters and keep only the time filter.
        if (scanMode == 4 || scanMode == 5) {
            mSelectSizeRlyt.setVisibility(View.GONE);
            mSelectHdRlyt.setVisibility(View.GONE);
        }
        mSelectHDTextView = findViewById(R.id.select_hd_tv);
        mSelectTimeRlyt.setOnClickListener(this);
        mSelectSizeRlyt.setOnClickListener(this);
        mSelectHdRlyt.setOnClickListener(this);
        mSelectRlyt = findViewById(R.id.select_rlyt);
        mSelectTimeTextView = findViewById(R.id.select_time_tv);
        mSelectSizeTextView = findViewById(R.id.select_size_tv);
        mSelectTimeArrow = findViewById(R.id.time_arrow_img);
        mSelectSizeArrow = findViewById(R.id.size_arrow_img);
        mScanAnimationView = findViewById(R.id.scan_anim);
        mRecoverFinishRlyt = findViewById(R.id.recover_finish_rlyt);
        mEmptyHeadContentTextView = findViewById(R.id.recover_finish_content);
        loadingView = findViewById(R.id.loading);
        // Change animations are turned off right after the lookup, so notifyItemChanged rebinds a
        // toggled cell without a cross-fade.
        mRecyclerView = findViewById(R.id.list_view);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //使用时长 提示
        mTipsForUseTime = findViewById(R.id.tv_limit_warning);
        // Both the delete row and its label are click targets and share one branch in onClick.
        mDeleteItemView = findViewById(R.id.delete_item_rlyt);
        mDeleteTextView = findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteScanDoneBg = findViewById(R.id.delete_scan_done_bg);
        mSafeBoxItemView = findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);
        mRecoverItemView = findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);
        mHadSelectedView = findViewById(R.id.had_selected_tv);
        // Reads the engine count, so mPicScanEngine must already be set when initLayout runs.
        showSelectStatus();
        //选中数量
        tv_select_pic_num = findViewById(R.id.tv_select_pic_num);
        // Shows the starting count of 0; the engine callbacks later overwrite it with the engine's
        // count.
        tv_select_pic_num.setText("" + selectPicNum);

        mEmptyTv = findViewById(R.id.tv_no_pic);
        mBottomView = findViewById(R.id.rl_buttom_button);
        mSeletedAllRootView = findViewById(R.id.uninstall_select_all_llyt);
        mSeletedAllRootView.setOnClickListener(this);
        // Runs before the page branch below so isVip and the ad flags are current; it also sets
        // the title, which that branch may overwrite.
        isShowVip();// 控制是否展示 开会员信息图标 和开启 缓存数据
        //解锁布局
        mRestoreUnlockCenterRlyt = findViewById(R.id.pic_restore_result_unlock_rlyt);
        // The center layout, the bottom layout and the unlock button all share one click listener;
        // only the button's id has a branch in onClick.
        mRestoreUnlockBottomRlyt = findViewById(R.id.pic_restore_result_unlock_bottom);
        mRestoreUnlockBtn = findViewById(R.id.scan_result_tips_tv);
        mRestoreUnlockCenterRlyt.setOnClickListener(this);
        mRestoreUnlockBottomRlyt.setOnClickListener(this);
        mRestoreUnlockBtn.setOnClickListener(this);
        // Delete page: the delete button is filled and the recover button outlined; on the restore
        // page it is the reverse, and the safebox row is hidden on both pages.
        if (pageType == 2) {//删除
            mHadRecoverTv.setVisibility(View.GONE);
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            top_title.setText(getResources().getString(R.string.delete_pic_title));
        } else {//恢复
            // The unlock overlay and the feedback button appear only in photo mode 1 on the
            // restore page; the overlay also fires a show event.
            if (scanMode == 1) {
                if (isShowRestoreUnlockView()) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_videounlock_show");
                    mRestoreUnlockCenterRlyt.setVisibility(View.VISIBLE);
                    mRestoreUnlockBottomRlyt.setVisibility(View.VISIBLE);
                }
                mHadRecoverTv.setVisibility(View.VISIBLE);//照片的
            }
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoveryTextView.setText(buttStr);
            if (scanMode == 4 || scanMode == 5) {
                if (generalSwitchService != null) {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                }
            } else {
                if (generalSwitchService != null) {
                    if (pageType == 2) {
                        top_title.setText("隐私图片清理");
                    } else {
                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_pic_serch_title) : getResources().getString(R.string.restore_pic_title));
                    }
                }
            }
        }
        // Uses the provider's VIP flag rather than isVip, so a user unlocked only because the VIP
        // switch is closed still counts as non-VIP here.
        sendUMengClick(vpInfoService != null && vpInfoService.isVip());
    }

    private void initListener() {
        mAppBarView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // isCollaps is true at offset 0, the fully expanded position, which brings back
                // the page title; any other offset shows the found count instead.
                boolean isCollaps = verticalOffset == 0;
                // Ignored while the engine is scanning or busy, so the title changes only after
                // results have settled.
                if (!isEnableHandle()) {
                    return;
                }
                if (isCollaps) {
                    if (pageType == 2) {
                        top_title.setText("隐私图片清理");
                    } else {
                        if (scanMode == 4 || scanMode == 5) {
                            if (generalSwitchService != null) {
                                top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? CommonApplication.getInstance().getResources().getString(R.string.restore_video_serch_title) : CommonApplication.getInstance().getResources().getString(R.string.restore_video_title));
                            }
                        } else {
                            if (generalSwitchService != null) {
                                if (pageType == 2) {
                                    top_title.setText("隐私图片清理");
                                } else {
                                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? CommonApplication.getInstance().getResources().getString(R.string.restore_pic_serch_title) : CommonApplication.getInstance().getResources().getString(R.string.restore_pic_title));
                                }
                            }
                        }
                    }
                } else {
                    // For a list of 12 photos this gives 找到12张照片; modes 4 and 5 use the video
                    // wording.
                    String str = "";
                    if (scanMode == 4 || scanMode == 5) {
                        str = "找到" + mPicScanEngine.getPicList().size() + "个视频";
                    } else {
                        str = "找到" + mPicScanEngine.getPicList().size() + "张照片";
                    }
                    top_title.setText(str);
                }
            }
        });

        // Replays the Lottie file each time it ends while the engine is still scanning, so the
        // first end after the scan stops breaks the loop; on the delete page the finished
        // background then appears.
        mScanAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPicScanEngine.isScanning()) {
                    if (pageType == 2) {//删除
                        LoadingAnimationHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_delete_scan.json");
                    } else {//恢复
                        LoadingAnimationHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_restore_scan.json");
                    }
                } else {
                    if (pageType == 2) {//删除
                        mDeleteScanDoneBg.setVisibility(View.VISIBLE);
                    }
                }
                super.onAnimationEnd(animation);
            }
        });
        if (pageType == 2) {//删除
            // Starts the first run for the page type; the listener above keeps it looping.
            LoadingAnimationHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_delete_scan.json");
        } else {//恢复
            LoadingAnimationHelper.playAnimation(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_restore_scan.json");
        }
    }


    private void initRecoverData() {
        // A fresh state for the HD filter; onClick reads and switches its mode.
        mConditionConfig = new RestoreState();
        // Registers this activity for the engine callbacks; the adapter below is built on the list
        // the engine returns, so the grid redraws only when this class calls a notify.
        mPicScanEngine.setListener(this);
        // Passes isVip as it stands after the isShowVip call in initLayout.
        mAdapter = new PicRestoreAdapter(R.layout.restore_item_pic_restore, this, mPicScanEngine.getPicList(), isVip, scanMode);
        int picSpanCount = 3;
        // An 8dp gap between cells, converted to pixels for the grid decoration.
        int picSpace = DisplayUtil.dip2px(this, 8);
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(picSpace);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, picSpanCount) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is blocked whenever the engine reports busy.
                return !mPicScanEngine.isBusy();
            }
        });
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Zero durations for add, change, move and remove make the frequent refreshes during a
        // scan apply at once.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        // Change animations are disabled again through the cast just below, as in initLayout.
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Only clicks on rl_item_box reach the child listener below; a click elsewhere in a cell
        // reaches the item listener, which opens the detail view.
        mAdapter.addChildClickViewIds(R.id.rl_item_box);//注册事件
        mAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_box) {//选择事件
                    // Selection is refused with a toast while a scan is still running.
                    if (mPicScanEngine.isScanning()) {
                        Toast.makeText(PicRestoreRefactorActivity.this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    timber.log.Timber.tag(Logger.acan).i(" onItemChildClick position " + position + " file path " + mPicScanEngine.getPicList().get(position).getFilePath());
                    if (isEnableHandle()) {
                        // The toggle and rebind run under the data store lock, the same object the
                        // refresh paths lock, so no refresh runs halfway through a toggle.
                        synchronized (mPicScanEngine.getDataStore()) {
                            mPicScanEngine.onCheckChanged(position);
                            mAdapter.notifyItemChanged(position);
                            selectPicNum = mPicScanEngine.getCount();
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看照片的信息
                if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                    // Only the photo restore and delete sources send a detail-view event.
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_pic_detail_show");
                } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_pic_detail_show");
                } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx";
                } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_qq";
                } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_video";
                } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx_video";
                }
                // VIP users open details at once, even during a scan; non-VIP users are blocked
                // during a scan and go to the VIP page when show_pic_detail_key is false, a key
                // isShowVip copies from the details-page switch and which reads as true when
                // unset.
                if (isVip) {
                    mPresenter.showDetailDialog(position, mRecoveryTextView.getText().toString(), toInfoType);
                } else {
                    if (mPicScanEngine.isScanning()) {
                        Toast.makeText(PicRestoreRefactorActivity.this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("hbq234", "toInfoType===" + toInfoType);
                    if (PrefsUtil.getInstance().getBoolean("show_pic_detail_key", true)) {
                        mPresenter.showDetailDialog(position, mRecoveryTextView.getText().toString(), toInfoType);
                    } else {
                        goToVipPage(PicRestoreConstants.DETAIL);
                    }
                }
            }
        });
        // An empty 96dp footer pads the end of the grid; it is not shown for an empty list, since
        // footer-with-empty is turned off below.
        View view = new View(this);
        int height = DisplayUtil.dip2px(PicRestoreRefactorActivity.this, 96);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);
        mAdapter.addFooterView(view);
        mAdapter.setHeaderWithEmptyEnable(false);
        mAdapter.setFooterWithEmptyEnable(false);
    }


    private boolean isEnableHandle() {
        // Gate that most action branches check: true only when the engine is neither scanning nor
        // busy.
        return !mPicScanEngine.isScanning() && !mPicScanEngine.isBusy();
    }

    private void showSelectStatus() {
        // A count of 0 shows grey 未选中 with no background; a count such as 3 shows 3 in white on
        // the oval background.
        if (mPicScanEngine.getCount() == 0) {
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_999999));
            mHadSelectedView.setText("未选中");
            mHadSelectedView.setBackground(null);
        } else {
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_white));
            mHadSelectedView.setText(mPicScanEngine.getCount() + "");
            mHadSelectedView.setBackground(getResources().getDrawable(R.drawable.public_bg_oval_f0f6ff));
        }
    }


    private String getScanTips() {
        // Builds five tips on first use, the last three worded for search or repair by isHuawei,
        // then returns one at random on each call, so the tip changes on every scan step.
        if (mScanTips == null) {
            mScanTips = new ArrayList<>();
            mScanTips.add("正在查找中...");
            mScanTips.add("正在匹配独家算法...");
            if (isHuawei) {
                mScanTips.add("正在检测查找路径...");
                mScanTips.add("正在查找相册图片...");
                mScanTips.add("正在查找其他图片...");
            } else {
                mScanTips.add("正在检测修复路径...");
                mScanTips.add("正在修复相册图片...");
                mScanTips.add("正在修复其他图片...");
            }
        }
        return mScanTips.get(new Random().nextInt(mScanTips.size()));
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one view id; most action branches first check isEnableHandle and
        // return without feedback while the engine is scanning or busy.
        int id = v.getId();
        if (id == R.id.public_tootbar_right) {//feedback
            mPresenter.getPopup(3)
                    .showAsDropDown(mHadRecoverTv);
        } else if (id == R.id.scan_result_tips_tv) {//Unlock
            UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_videounlock_clickunlock");
            // Without a network only a toast appears; with one, the reward route opens, and in
            // onVideoSuccessEvent type 6 is the branch that hides these unlock views.
            if (NetWorkUtils.hasNetWork()) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", "pic_restore_scan_result_unlock_video_code")
                        .withString(AdKeys.publicKeyToFullCodeFrom, "unlock_comefraom_pic_restore")
                        .navigation(PicRestoreRefactorActivity.this);
            } else {
                ToastUtils.showLong("打开网络才能用哟!");
            }
        } else if (id == R.id.select_time_rlyt) {
            if (!isEnableHandle()) {
                return;
            }
            if (mPicScanEngine.isBusy()) {
                ToastUtils.showLong("数据正在刷新，请稍等");
                return;
            }
            // The arrow points up while the popup is open; popWindowConfirm and popWindowDismiss
            // set it back down.
            mSelectTimeArrow
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.restore_arrow_up));
            // Popup 1 is the time filter and popup 2 the size filter, both shown at the bottom;
            // popup 3 is the feedback popup.
            mPresenter.getPopup(1)
                    .showAtLocation(
                            mSelectTimeTextView,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.select_size_rlyt) {
            if (!isEnableHandle()) {
                return;
            }
            if (mPicScanEngine.isBusy()) {
                ToastUtils.showLong("数据正在刷新，请稍等");
                return;
            }
            mSelectSizeArrow
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.restore_arrow_up));
            mPresenter.getPopup(2)
                    .showAtLocation(mSelectSizeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0);
        } else if (id == R.id.select_hd_rlyt) {
            if (!isEnableHandle()) {
                return;
            }
            if (mPicScanEngine.isBusy()) {
                ToastUtils.showLong("数据正在刷新，请稍等");
                return;
            }
            // Mode 1 becomes 2, which asks the presenter for descending order and adds the list
            // size as it is at the tap, for example 高清 40; mode 2 returns to 1 and ascending
            // order.
            if (mConditionConfig.getMode() == 1) {
                mConditionConfig.setMode(2);
                mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_white));
                mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.public_solid_386af6_corner_small));
                mPresenter.setDescending(true);
                mSelectHDTextView.setText("高清 " + mPicScanEngine.getPicList().size());
            } else if (mConditionConfig.getMode() == 2) {
                mConditionConfig.setMode(1);
                mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_color_666666));
                mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.public_solid_ffffff_stroke_666666_small));
                mPresenter.setDescending(false);
                mSelectHDTextView.setText("高清");
            }
        } else if (id == R.id.rl_delete || id == R.id.delete_item_rlyt) {//删除
            if (!isEnableHandle()) {
                return;
            }
            // Non-VIP users with no delete rewards go to the VIP page, non-VIP users with rewards
            // may delete exactly one item, and VIP users may delete any count above zero; this
            // branch does not change the counter itself.
            int remain = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForDeleteIsuser, 0);//图片删除广告模式留存广告看视频次数
            if (!isVip && remain <= 0) {
                goToVipPage(PicRestoreConstants.DELETE_TYPE);
            } else if (!isVip) {
                if (mPicScanEngine.getCount() == 1) {
                    mPresenter.showChooseDelete();
                } else if (mPicScanEngine.getCount() <= 0) {
                    ToastUtils.showShort("还未选择照片");
                } else if (mPicScanEngine.getCount() > 1) {
                    ToastUtils.showShort("只能删除一张照片");
                }
            } else {
                if (mPicScanEngine.getCount() > 0) {
                    mPresenter.showChooseDelete();
                } else {
                    ToastUtils.showShort("还未选择照片");
                }
            }

            // Analytics keyed by toInfoType are sent after the action; a count above one is sent
            // with a number parameter, for example {number=4}.
            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                if (mPicScanEngine.getCount() <= 0) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_unchecked_delete");
                } else if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_delete_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", "" + mPicScanEngine.getCount());
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "PhotoRecovery_delete_manysheet", map);
                }
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_delete_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", "" + mPicScanEngine.getCount());
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "Delete_delete_manysheet", map);
                }
                if (isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_home_click_use");
                }
            } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "wxPhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "QQPhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "videoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "wxvideoRecovery_home_click_delete");
                }
            }
        } else if (id == R.id.safebox_tv) {
            if (!isEnableHandle()) {
                return;
            }
            //保险箱
            List<PicDetailInfo> selectPics = mPicScanEngine.getDataStore().getSelectedItems();
            // Each selected item becomes a picker item that carries only its file path, passed as
            // the pickerResult extra of the editor route.
            ArrayList<ImageItem> pickerPhotos = new ArrayList<>();
            if (selectPics != null && selectPics.size() > 0) {
                for (PicDetailInfo info : selectPics) {
                    ImageItem item = new ImageItem();
                    item.setPath(info.getFilePath());
                    pickerPhotos.add(item);
                }
            }
            int remain = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForSafeboxIsuser, 0);//图片加密广告模式留存广告看视频次数
            //进入保险箱 加密的逻辑
            if (!isVip && remain <= 0) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_click_encrypt_normal");
                goToVipPage(PicRestoreConstants.SAFEBOX_TYPE);
            } else if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_click_encrypt_normal");
                if (mPicScanEngine.getCount() == 1) {
                    int encryptCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForSafeboxIsuser, 0);
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForSafeboxIsuser, encryptCount - 1);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/imgeditor/EditorImgViewActivity")
                            .withSerializable("pickerResult", pickerPhotos)
                            .navigation(PicRestoreRefactorActivity.this);
                    finish();
                } else if (mPicScanEngine.getCount() <= 0) {
                    ToastUtils.showShort("还未选择照片");
                } else if (mPicScanEngine.getCount() > 1) {
                    ToastUtils.showShort("只能加密一张照片");
                }
            } else {
                UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_click_encrypt_vip");
                if (mPicScanEngine.getCount() > 0) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/imgeditor/EditorImgViewActivity")
                            .withSerializable("pickerResult", pickerPhotos).navigation(PicRestoreRefactorActivity.this);
                    finish();
                } else {
                    ToastUtils.showShort("还未选择照片");
                }
            }
        } else if (id == R.id.btn_fastclean_recover_pic) {
            if (!isEnableHandle()) {
                return;
            }
            //恢复照片
            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                // Analytics are sent before the gate below, so they fire even when the tap ends on
                // the VIP page or a toast.
                if (mPicScanEngine.getCount() <= 0) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_unchecked_recovery");
                } else if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_recovery_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", "" + mPicScanEngine.getCount());
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "PhotoRecovery_recovery_manysheet", map);
                }
                if (isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_vip_click_recover");
                } else {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_click_recover");
                }
            } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_home_click_recovery");
                }
                if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_recovery_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", "" + mPicScanEngine.getCount());
                    UMengAgent.onEventCount(CommonApplication.getInstance(), "Delete_recovery_manysheet", map);
                }
            } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "wxPhotoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "QQPhotoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "videoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (!isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getInstance(), "wxvideoRecovery_home_click_recovery");
                }
            }
            // A non-VIP single restore calls the presenter first and then decrements the reward,
            // for example 1 becomes 0, so the next non-VIP tap goes to the VIP page.
            int remain = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreIsuser, 0);//图片恢复广告模式留存广告看视频次数
            timber.log.Timber.tag(Logger.hbq).d("mPicScanEngine.getSelectNum()  : " + mPicScanEngine.getCount());
            if (!isVip && remain <= 0) {
                goToVipPage(PicRestoreConstants.RECOVER_TYPE);
            } else if (!isVip) {
                if (mPicScanEngine.getCount() == 1) {
                    mPresenter.restorePics();
                    int restoreCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreIsuser, 0);
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForRestoreIsuser, restoreCount - 1);
                } else if (mPicScanEngine.getCount() <= 0) {
                    ToastUtils.showShort("还未选择照片");
                } else if (mPicScanEngine.getCount() > 1) {
                    ToastUtils.showShort("只能恢复一张照片");
                }
            } else {
                if (mPicScanEngine.getCount() > 0) {
                    mPresenter.restorePics();
                } else {
                    ToastUtils.showShort("还未选择照片");
                }
            }
        } else if (id == R.id.uninstall_select_all_llyt
                || id == R.id.uninstall_select_all_check) {
            if (!isEnableHandle()) {
                return;
            }
            // Toggles every item in the engine and redraws the whole grid; onAllCheckPassiveChange
            // is where the checkbox is set from the engine.
            mPicScanEngine.toggleAllCheck();
            safeRefresh();
        }
    }

    private void goToVipPage(String type) {
        // Every branch opens the same VIP route with different extras; the restore and delete
        // branches map scanMode and pageType to toType, pageFunction and pageScene, which stay
        // null when nothing matches, for example scanMode 1 with pageType 0.
        if (PicRestoreConstants.RECOVER_TYPE.equals(type)) {
            boolean isShowVideoAds = "1".equals(isShowAds);//是否广告
            // The reward video is offered only for a single-item attempt; with more than one item
            // selected the page opens without it.
            if (mPicScanEngine.getCount() > 1) {
                isShowVideoAds = false;//多张数量
            }
            String toType = null;
            String pageFunction = null;
            String pageScene = null;
            if (scanMode == 1 && pageType == 1) {
                toType = "vip_pop_comefrome_pic";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_PIC";
                pageFunction = "FUNCTION_ZPHF";
            } else if (scanMode == 1 && pageType == 2) {
                toType = "vip_pop_comefrome_pic_delect";
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunction = "FUNCTION_CDSC";
            } else if (scanMode == 2) {
                toType = "vip_pop_comefrome_wx";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE";
                pageFunction = "FUNCTION_WX_ZPHF";
            } else if (scanMode == 3) {
                toType = "vip_pop_comefrome_qq";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE";
                pageFunction = "FUNCTION_QQ_ZPHF";
            } else if (scanMode == 4) {
                toType = "vip_pop_comefrome_video";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
            } else if (scanMode == 5) {
                toType = "vip_pop_comefrome_wx_video";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE";
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
            }
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", toType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowVideoAds)
                    .navigation(PicRestoreRefactorActivity.this);
        } else if (PicRestoreConstants.SAFEBOX_TYPE.equals(type)) {//保险箱
            // The safebox page uses fixed extras and does not depend on the selection count.
            boolean isShowVideoAds = "1".equals(isShowSafeboxAds);
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_ZPHF_BXX")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowVideoAds)
                    .navigation(PicRestoreRefactorActivity.this);
        } else if (PicRestoreConstants.DELETE_TYPE.equals(type)) {//删除
            boolean isShowVideoAds = "1".equals(isShowPicDeleteAds);
            if (mPicScanEngine.getCount() > 1) {
                isShowVideoAds = false;//多张数量
            }
            String toType = null;
            String pageFunction = null;
            String pageScene = null;
            if (scanMode == 1 && pageType == 1) {
                toType = "vip_pop_comefrome_pic";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_ZPHF";
            } else if (scanMode == 1 && pageType == 2) {
                toType = "vip_pop_comefrome_pic_delect";
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunction = "FUNCTION_CDSC";
            } else if (scanMode == 2) {
                toType = "vip_pop_comefrome_wx";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_WX_ZPHF";
            } else if (scanMode == 3) {
                toType = "vip_pop_comefrome_qq";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_QQ_ZPHF";
            } else if (scanMode == 4) {
                toType = "vip_pop_comefrome_video";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
            } else if (scanMode == 5) {
                toType = "vip_pop_comefrome_wx_video";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
            }
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoDelete")
                    .withString("toType", toType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowVideoAds)
                    .navigation(PicRestoreRefactorActivity.this);
        } else {//恢复
            // Any other type, such as DETAIL from the item click, opens the photo-restore page
            // with fixed extras.
            boolean isShowVideoAds = "1".equals(isShowAds);
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", "vip_pop_comefrome_pic")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_CDSC")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowVideoAds)
                    .navigation(PicRestoreRefactorActivity.this);
        }
    }


    public void showScanCancelDialog() {
        // The dialog is created once and reused; its confirm callback clears the scan helper,
        // stops the Wx and Qq scanners and the engine, then reports a finish tagged dialog_cancel.
        if (mStopScanDialog == null) {
            mStopScanDialog = new StopScanDialog(this, pageType,
                    new PicRestoreListener() {
                        @Override
                        public void onAttach(Object t) {
                            ScanHelper.getInstance().clear();
                            WxScanner.getInstance().stopScan();//微信取消扫描
                            PicQqScanUtil.getInstance().stopScan();

                            mPicScanEngine.cancel();
                            mPicScanEngine.notifyScanFinish("dialog_cancel");
                        }

                        @Override
                        public void onUpdate(Object msg) {

                        }

                        @Override
                        public void onDetach(Object s) {

                        }
                    });
        }
        // Keeps a repeated back press from showing the dialog a second time.
        if (!mStopScanDialog.isShowing()) {
            mStopScanDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back during a scan asks for confirmation; otherwise it leaves normally.
        if (mPicScanEngine.isScanning()) {
            showScanCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Announces the exit with an EventMessage of type 1 on interstitial_to_home_message, then
        // unregisters from the bus registration made in initData.
        EventMessage message = new EventMessage(1);
        EventBusManager.getInstance().post(message, "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void setThisStatusBarColor() {
        // Adds a decor-view layout listener that paints the status bar again after each layout
        // change; onResume calls this.
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> initStatusBar());
    }

    private void initStatusBar() {
        // Looks up the framework's statusBarBackground view by its resource name and paints it
        // with the head background; when no such view is found nothing is painted.
        int statusBarRid = this.getResources().getIdentifier("statusBarBackground", "id", "android");
        View statusBar = getWindow().findViewById(statusBarRid);
        if (statusBar != null) statusBar.setBackgroundResource(R.drawable.restore_head_bg);
    }


    @Override
    public void onResume() {
        // Each return to this screen, for example from the VIP page, reloads the VIP and ad state
        // and the selection badge.
        super.onResume();
        timber.log.Timber.tag(Logger.acan).d("PicRestoreRefactorActivity  onResume  getSelectNum : " + mPicScanEngine.getCount());
        setThisStatusBarColor();
        isShowVip();
        showSelectStatus();
    }

    private void safeRefresh() {
        // Stops scrolling, then notifies the whole data set; if the grid is in the middle of a
        // layout, the notify is posted to run after it, because RecyclerView rejects data-change
        // notifications during layout, and exceptions from the notify are swallowed.
        if (mAdapter != null && mRecyclerView != null) {
            mRecyclerView.stopScroll();
            mRecyclerView.stopNestedScroll();
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.stopNestedScroll();
                        mRecyclerView.stopScroll();
                        try {
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                    }
                });
            } else {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onCheckDataChange() {
        timber.log.Timber.tag(Logger.acan).d("onCheckDataChange  ");
        // Skipped once the activity is finishing; the refresh runs under the same data store lock
        // as the item toggle.
        if (isFinishing()) {
            return;
        }
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getDataStore()) {
            safeRefresh();
        }
        updateButtomBtn();
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
    }

    @Override
    public void onAllCheckPassiveChange() {
        timber.log.Timber.tag(Logger.acan).d("onAllCheckPassiveChange  ");
        // Syncs the select-all checkbox and the counter with the engine; unlike most callbacks,
        // this one does not check isFinishing.
        mAllCheckBox.setChecked(mPicScanEngine.isAllChecked());
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        updateButtomBtn();
    }

    @Override
    public void onFilterFinish() {
        timber.log.Timber.tag(Logger.acan).d("onFilterFinish  ");
        if (isFinishing()) {
            return;
        }
        // Shows the counters again and hides the finished block, undoing the empty state that
        // onScanDataFinish or deleteFinishFreshUI may have set.
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getDataStore()) {
            safeRefresh();
        }
        mRecoverPicNumTv.setVisibility(View.VISIBLE);
        mRecoverFileNumTv.setVisibility(View.VISIBLE);
        mRecoverFinishRlyt.setVisibility(View.GONE);
        updateButtomBtn();
    }

    public void onDeleteFinish() {
        timber.log.Timber.tag(Logger.acan).d("onDeleteFinish  ");
        // Only when not finishing: redraws under the data store lock, then updates the selected
        // count and the bottom buttons.
        if (!isFinishing()) {
            synchronized (mPicScanEngine.getDataStore()) {
                safeRefresh();
            }
            tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
            updateButtomBtn();
        }
    }

    public void updateButtomBtn() {
        // An empty list hides the bottom bar, the select-all row and the usage tip; otherwise the
        // first two are shown and showTipsForUsesTimeStatus sets the tip and the delete label.
        showSelectStatus();
        if (mPicScanEngine.getPicList().size() == 0) {
            mBottomView.setVisibility(View.GONE);
            mSeletedAllRootView.setVisibility(View.GONE);
            mTipsForUseTime.setVisibility(View.GONE);
        } else {
            mSeletedAllRootView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            showTipsForUsesTimeStatus();//更新底部的 使用时长状态
        }
    }

    @Override
    public void onScanDataFinish() {
        timber.log.Timber.tag(Logger.acan).d("onScanDataFinish  ");
        // The zero-result event uses the name that sendUMengClick chose for this page and mode.
        if (mPicScanEngine.getPicList().size() == 0) {
            UMengAgent.onEvent(CommonApplication.getInstance(), uMengStr);
        }
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        safeRefresh();
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mRecoveryTextView.setText(buttStr);
        updateButtomBtn();
        // After one second the app bar collapses with animation and the title shows the final
        // count, for example 找到25张照片.
        mAppBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAppBarView.setExpanded(false, true);

                String str = "";
                if (scanMode == 4 || scanMode == 5) {
                    str = "找到" + mPicScanEngine.getPicList().size() + "个视频";
                } else {
                    str = "找到" + mPicScanEngine.getPicList().size() + "张照片";
                }
                top_title.setText(str);
            }
        }, 1000);
        // Empty result: hides the counters, filters and animation, and shows the empty text worded
        // for the delete or the restore page.
        if (mPicScanEngine.getPicList().size() <= 0) {
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
            if (pageType == 2) {
                mEmptyHeadContentTextView.setText("未发现可删除的照片");
            } else {
                mEmptyHeadContentTextView.setText("未发现可恢复的照片");
            }
        }
    }

    private void updateScanNumView(TextView picNumTv, TextView fileNumTv, boolean isFinish) {
        String scanSubNumStr = "";
        // Only the number is enlarged to 36sp: the span runs from just after 到 up to 个 or 张, so
        // for 找到128张照片 it covers 128.
        if (scanMode == 4 || scanMode == 5) {
            scanSubNumStr = "找到" + mPicScanEngine.getPicList().size() + "个视频";
            SpannableString spanStr = new SpannableString(scanSubNumStr);
            spanStr.setSpan(new AbsoluteSizeSpan((int) PixelTool.spToPx(PicRestoreRefactorActivity.this, 36)), scanSubNumStr.indexOf("到") + 1, scanSubNumStr.indexOf("个"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            picNumTv.setText(spanStr);
        } else {
            scanSubNumStr = "找到" + mPicScanEngine.getPicList().size() + "张照片";
            SpannableString spanStr = new SpannableString(scanSubNumStr);
            spanStr.setSpan(new AbsoluteSizeSpan((int) PixelTool.spToPx(PicRestoreRefactorActivity.this, 36)), scanSubNumStr.indexOf("到") + 1, scanSubNumStr.indexOf("张"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            picNumTv.setText(spanStr);
        }
        String tips = "";
        // During a scan the restore page shows a random tip from getScanTips and the delete page a
        // fixed searching text; after the scan each page shows a fixed tip.
        if (!mPicScanEngine.isScanning()) {
            if (pageType == 2) {//删除
                tips = "删除敏感隐私，避免泄露";
            } else {
                tips = (isHuawei ? "越早找回效果越好" : "越早恢复效果越好");
            }
        } else {
            if (pageType == 2) {//删除
                tips = "正在查找中...";
            } else {
                tips = getScanTips();
            }
        }
        fileNumTv.setText(new SpannableString(tips));
    }

    private void showTipsForUsesTimeStatus() {
        // Restore page: the tip text is set from the restore reward count, for example 2 gives
        // 当前可免费恢复2张, and each branch here sets the tip view to GONE.
        if (pageType == 1) {//恢复
            int remain = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreIsuser, 0);
            if (!isVip) {
                if (!mPicScanEngine.isScanning()) {
                    if (remain > 0) {
                        mTipsForUseTime.setVisibility(View.GONE);
                    } else {
                        mTipsForUseTime.setVisibility(View.GONE);
                    }
                } else {
                    mTipsForUseTime.setVisibility(View.GONE);
                }
                mTipsForUseTime.setText("当前可免费恢复" + remain + "张");
            } else {
                mTipsForUseTime.setVisibility(View.GONE);
            }
        } else if (pageType == 2) {//删除
            // Delete page: a non-VIP user with rewards sees the count on the delete button, for
            // example 免费彻底删除3张; everyone else sees the normal delete label.
            int remainDelete = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForDeleteIsuser, 0);
            mTipsForUseTime.setVisibility(View.GONE);
            if (!isVip) {
                if (remainDelete > 0) {
                    mDeleteTextView.setText("免费彻底删除" + remainDelete + "张");
                    return;
                }
            }
            mDeleteTextView.setText(AppUtils.getString(R.string.restore_pic_main_delete_title));//正常删除
        }
    }


    @Override
    public void onScanStep() {
        timber.log.Timber.tag(Logger.acan).d("onScanStep isFinishing()  " + isFinishing() + " isScaning " + mPicScanEngine.isScanning());
        // Ignored once finishing or after the engine stops scanning; the first item found hides
        // the loading view and shows the bottom bar, and here the notify is neither locked nor
        // deferred as it is in safeRefresh.
        if (isFinishing()) {
            return;
        }
        if (mPicScanEngine.isScanning()) {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, false);
            if (mPicScanEngine.getPicList().size() > 0) {
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
                mBottomView.setVisibility(View.VISIBLE);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pulses the main action button of the page while the screen is visible; onStop stops it.
        if (pageType == 2) {
            heartBeatAnimation.startAnimation(mDeleteItemView);
        } else {
            heartBeatAnimation.startAnimation(mRecoverItemView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stopAnimation();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message")
    public void onToHomeEvent(EventMessage message) {//返回主界面
        // Any finishpage_to_home_message event closes this screen, whatever its payload.
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage message) {
        // 更新会员状态判断，直接恢复或删除，不用再点击
        isShowVip();
        // Types 2 and 8 call restorePics and spend one from their own counters, types 3 and 9
        // spend one and then call deleteAfterConfirm(false, null), and type 6 spends one and hides
        // the unlock views; each needs a count above zero, and types 2, 3, 8 and 9 also need
        // exactly one item selected.
        if (message != null && message.type == 2) {
            int restoreCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreIsuser, 0);
            if (mPicScanEngine.getCount() == 1) {
                if (restoreCount > 0) {
                    mPresenter.restorePics();
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForRestoreIsuser, restoreCount - 1);
                }
            }
        } else if (message != null && message.type == 3) {
            int deleteCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForDeleteIsuser, 0);
            if (mPicScanEngine.getCount() == 1) {
                if (deleteCount > 0) {
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForDeleteIsuser, deleteCount - 1);
                    mPresenter.deleteAfterConfirm(false, null);
                }
            }
        } else if (message != null && message.type == 6) {
            int unlockCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreUnlockIsuser, 0);
            if (unlockCount > 0) {
                PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForRestoreUnlockIsuser, unlockCount - 1);
                // Clearing the flag makes isShowRestoreUnlockView return false until the DateUtil
                // check sets it true again.
                PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", false);
                mRestoreUnlockCenterRlyt.setVisibility(View.GONE);
                mRestoreUnlockBottomRlyt.setVisibility(View.GONE);
            }
        } else if (message != null && message.type == 8) {
            int deleteCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreVideoIsuser, 0);
            if (mPicScanEngine.getCount() == 1) {
                if (deleteCount > 0) {
                    mPresenter.restorePics();
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForRestoreVideoIsuser, deleteCount - 1);
                }
            }
        } else if (message != null && message.type == 9) {
            int deleteCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForDeleteVideoIsuser, 0);
            if (mPicScanEngine.getCount() == 1) {
                if (deleteCount > 0) {
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForDeleteVideoIsuser, deleteCount - 1);
                    mPresenter.deleteAfterConfirm(false, null);
                }
            }
        }
    }


    @Override
    public void popWindowConfirm(int type, int position, String content) {
        // Type 1 is the time filter and type 2 the size filter; each shows the chosen label in the
        // theme color and turns its arrow back down.
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectTimeTextView.setText(content);
            mSelectTimeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectSizeTextView.setText(content);
            mSelectSizeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        }
    }

    @Override
    public void popWindowDismiss(int type) {
        // A dismiss without a choice only turns the arrow back down and keeps the previous label.
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        }
    }

    @Override
    public int getFromPageType() {
        // Lets the presenter branch on the page type read from the intent.
        return pageType;
    }


    @Override
    public void detailDialogDismiss(int position) {
        // Refreshes the header count, the grid under the lock, the selected count and the bottom
        // buttons after the detail dialog closes.
        timber.log.Timber.tag(Logger.acan).d("detailDialogDismiss " + position);
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getDataStore()) {
            safeRefresh();
        }
        timber.log.Timber.tag(Logger.acan).d("detailDialogDismiss  getSelectNum " + mPicScanEngine.getCount());
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        updateButtomBtn();
    }

    @Override
    public void deleteDialogFreshUI(boolean isConfirm) {
        timber.log.Timber.tag(Logger.acan).d("deleteDialogFreshUI isConfirm  " + isConfirm);
        // Both branches post the work to the grid so it runs after the current frame; a confirmed
        // delete also rewrites the found-count header.
        if (isConfirm) {
            if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
                    }
                });
            }
        } else {
            if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
                    }
                });
            }
        }
    }

    @Override
    public void deleteFinishFreshUI(boolean isRecoverAll) {
        timber.log.Timber.tag(Logger.acan).d("deleteFinishFreshUI isRecoverAll  " + isRecoverAll);
        // When isRecoverAll is true the page switches to the empty state; otherwise the header
        // count is recomputed, and select-all is cleared in both cases.
        safeRefresh();
        if (isRecoverAll) {
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
        } else {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        }
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        mAllCheckBox.setChecked(false);//取消全选状态
        updateButtomBtn();
    }

    private void updateVipStatusUI() {
        // Non-VIP users with no delete rewards get the VIP logo left of the title with 10px
        // padding; otherwise the logo is removed, and the delete counter decides this even on the
        // restore page.
        if (!isVip) {
            int remainDelete = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForDeleteIsuser, 0);//图片删除广告模式留存广告看视频次数
            PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreIsuser, 0);//图片恢复广告模式留存广告看视频次数
            if (remainDelete > 0) {
                top_title.setCompoundDrawables(null, null, null, null);
            } else {
                // Above API 21 the plain getDrawable is used, ContextCompat otherwise; setBounds
                // is required because setCompoundDrawables draws the drawable with its own bounds.
                Drawable drawable = Build.VERSION.SDK_INT > 21 ? getResources().getDrawable(R.drawable.public_vip_logo) :
                        ContextCompat.getDrawable(this, R.drawable.public_vip_logo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //设置图表左边和标题的间隔
                top_title.setCompoundDrawablePadding(10);
                top_title.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            top_title.setCompoundDrawables(null, null, null, null);
        }
        showTipsForUsesTimeStatus();
    }

    private void isShowVip() {
        // With the VIP switch open, isVip follows the provider; with it closed, every user gets
        // isVip true and isClickVip marks only real VIPs; with no switch service these flags keep
        // their previous values.
        if (generalSwitchService != null) {
            if (generalSwitchService.isOpenVip()) {
                if (vpInfoService != null && vpInfoService.isVip()) {
                    isVip = true;
                    isClickVip = true;
                } else {
                    isVip = false;
                    isClickVip = false;
                }
            } else if (!generalSwitchService.isOpenVip()) {//解锁全部
                if (vpInfoService != null && vpInfoService.isVip()) {
                    isVip = true;
                    isClickVip = true;
                } else {
                    isVip = true;
                    isClickVip = false;
                }
            }
            // The title is set here for video restore and for pages other than restore; the photo
            // restore title is left to initLayout.
            if (pageType == 1) {
                if (scanMode == 4 || scanMode == 5) {
                    if (generalSwitchService != null) {
                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                    }
                }
            } else {
                if (generalSwitchService != null) {
                    if (pageType == 2) {
                        top_title.setText("隐私图片清理");
                    } else {
                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_pic_serch_title) : getResources().getString(R.string.restore_pic_title));
                    }
                }
            }
            // Copies the details-page switch into prefs for the item click, then refreshes the
            // three ad flags as "1" or "0".
            PrefsUtil.getInstance().putBoolean("show_pic_detail_key", generalSwitchService.isOpen_DetailsPage());
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or() ? "1" : "0";
            isShowSafeboxAds = generalSwitchService.isOpen_Next_Either_Or() ? "1" : "0";
            if (generalSwitchService.isOpen_Delete_Either_Or()) {
                isShowPicDeleteAds = "1";
            } else {
                isShowPicDeleteAds = "0";
            }
        }
        updateVipStatusUI();
    }

    private void sendUMengClick(boolean isVip) {
        // Maps page and mode to toInfoType and the zero-result event name; the photo pages send a
        // show event for VIP and non-VIP users alike, while modes 2 to 5 send one only for non-VIP
        // users and match whatever pageType is.
        if (pageType == 1 && scanMode == 1) {
            toInfoType = "vip_pop_comefrome_pic";
            uMengStr = "PhotoRecovery_result_0";
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_vip_home_show");
            } else {
                UMengAgent.onEvent(CommonApplication.getInstance(), "PhotoRecovery_home_show");
            }
        } else if (pageType == 2 && scanMode == 1) {
            toInfoType = "vip_pop_comefrome_pic_delect";
            uMengStr = "Delete_result_0";
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_home_vip_show");
            } else {
                UMengAgent.onEvent(CommonApplication.getInstance(), "Delete_home_show");
            }
        } else if (scanMode == 2) {
            toInfoType = "vip_pop_comefrome_wx";
            uMengStr = "wxPhotoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "wxPhotoRecovery_home_show");
            }
        } else if (scanMode == 3) {
            toInfoType = "vip_pop_comefrome_qq";
            uMengStr = "QQPhotoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "QQPhotoRecovery_home_show");
            }
        } else if (scanMode == 4) {
            toInfoType = "vip_pop_comefrome_video";
            uMengStr = "videoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "videoRecovery_home_show");
            }
        } else if (scanMode == 5) {
            toInfoType = "vip_pop_comefrome_wx_video";
            uMengStr = "wxvideoRecovery_result_0";
            if (!isVip) {
                UMengAgent.onEvent(CommonApplication.getInstance(), "wxvideoRecovery_home_show");
            }
        }
    }

    /**
     * 是否显示扫描结果页解锁 视频 控制布局
     */
    private boolean isShowRestoreUnlockView() {
        // Only for non-VIP users with both the unlock switch and the VIP switch open; when
        // DateUtil's check for pic_restore_unlock_pop passes, the stored flag is set true, and the
        // stored flag then decides the result.
        if (vpInfoService != null && !vpInfoService.isVip()) {
            if (generalSwitchService != null && generalSwitchService.isOpen_PicRestore_Result_VideoUnLock()) {
                if (generalSwitchService.isOpenVip()) {
                    if (DateUtil.getShowTimeLimitDayOverZero("pic_restore_unlock_pop", 1)) {
                        PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", true);
                    }
                    return PrefsUtil.getInstance().getBoolean("pic_restore_unlock_video_key", false);
                }
            }
        }
        return false;
    }

}
