/*
 * Shows the safe box home screen: it counts the files in two hidden folders on external storage,
 * shows those counts, and routes taps on the picture, video, import and change-icon rows to other
 * screens. initData first injects the three routed services, then binds the views, computes the
 * VIP state with isShowVip, starts a background scan through refreshPicDisplay, and logs a show
 * event. scanPath runs traverseFiles on a pool thread, picture folder first and video folder
 * second, filling one shared RecordHolder and calling back after each folder. isVip and
 * isClickVip, recomputed in onResume, decide what the import row opens and which analytics event
 * name is sent.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.safebox.R;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.recordmodel.RecordHolder;
import com.garmedex.armscomponent.commonservice.recordservice.RecordProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/safebox/SafeBoxActivity")
public class SafeBoxActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These three fields are set by the generated syringe during ARouter.inject in initData and
     * stay null until then. vpInfoService is null-checked wherever it is used.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vpInfoService;

    @Autowired(name = "/imgeditor/service/PickerScantInfoService")
    RecordProvider mPickerScanInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    private View public_toolbar_view;
    private ImageView mBackImg;
    private TextView top_title;
    /**
     * Decides whether the import row needs a reward count. isShowVip also forces it true when
     * either VIP switch is off, so it is not the same as the user's VIP status.
     */
    private boolean isVip = false;
    /**
     * These are request codes passed to checkPermission to choose which editor opens after
     * permission is granted. The shown code only compares them, so they only need to differ.
     */
    private int SECRET_PIC = 17, SECRET_VIDEO = 18;

    private HeartBeatAnimation heartBeatAnimation;


    private RelativeLayout safebox_pic_relativeLayout, safebox_video_relativeLayout, safebox_import_linearLayout;//图片、视频、导入、
    private TextView safebox_pic_right_text, safebox_video_right_text, safebox_import_txt;
    private RelativeLayout safebox_changeicon_relativeLayout;//更换图标

    private boolean isClickVip = false;//当前用户是否为vip，用于区分统计事件
    private String isShowAds = "0";//开关（0或者1：1表示开，0表示关）


    /**
     * Both folder names are appended directly to the external storage directory path, so each must
     * begin with a slash.
     */
    private String SAFEBOX_PIC_PATH = "/.safebox/";
    private String SAFEBOX_VIDEO_PATH = "/.safeboxvideo/";
    /**
     * Holds the latest scan result. index and label hold the picture folder's file count and first
     * path; total and detail hold the video folder's. scanPath replaces it on every call.
     */
    private RecordHolder mPickerScanInfo;

    /***
     * 检查权限
     * @param type
     */
    private void checkPermission(final int type) {

        // Until PERMISSION_DENIED is stored true, an explanation screen opens first whenever
        // storage access is missing. The request below runs either way, so both the screen and the
        // request can appear.
        boolean isFirst = PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false);//权限禁止
        if (!isFirst) {

            boolean bool = PermissionStatus.hasStoragePermission();
            if (!bool) {

                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }


        PermissionRequester.requestPermission(new PermissionRequester.Callback() {
            @Override
            public void reportPermission(List<String> permission, final boolean isFirst) {
                // Posts PermissionEvent(2) to subscribers of the pic_picmainviewmodel_message tag.
                // requestSuccess posts PermissionEvent(1) under the same tag.
                EventBusManager.getInstance().post(new PermissionEvent(2), "pic_picmainviewmodel_message");

            }

            @Override
            public void requestSuccess() {

                // type picks the route: SECRET_PIC (17) opens the image editor with mode 2, and
                // SECRET_VIDEO (18) opens the video editor with mode 3. Any other value navigates
                // nowhere but still posts the success event.
                if (type == SECRET_PIC) {
                    ARouter.getInstance().build("/imgeditor/EditorImgViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2).navigation(SafeBoxActivity.this);//隐私圖片

                } else if (type == SECRET_VIDEO) {
                    ARouter.getInstance().build("/imgeditor/EditorVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).navigation(SafeBoxActivity.this);//隐私视频
                }
                EventBusManager.getInstance().post(new PermissionEvent(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void jumpPermissionDeniedActivity() {
                PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);

                Intent errIntent = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                errIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), errIntent, 0, false, false);
            }
        });

    }

    /**
     * Recomputes isShowAds, isVip and isClickVip. When both VIP switches are on, it also updates
     * the import text and the title badge. isClickVip follows only the user's vipStatus being "1",
     * while isVip is forced true when the gate is off. Example: both switches on, status "0" and a
     * stored reward count of 3 give isVip false, isClickVip false, and an import text showing 3
     * free items.
     */
    private void isShowVip() {
        // generalSwitchService is read without a null check, so this method must only run after
        // inject in initData.
        if (generalSwitchService.isOpen_Next_Either_Or()) {
            isShowAds = "1";
        } else {
            isShowAds = "0";
        }

        // vip总开关
        if (generalSwitchService.isOpenVip() && generalSwitchService.isOpen_SafeBox_Vip()) {//打开了vip并且打开了保险箱vip
            // With no VIP provider, isVip and isClickVip keep the values from an earlier call;
            // both start false.
            if (vpInfoService != null) {
                if (vpInfoService.getVipInfo() != null) {
                    if ("1".equals(vpInfoService.getVipInfo().getVipStatus())) {
                        isVip = true;
                        isClickVip = true;
                    } else {
                        isVip = false;
                        isClickVip = false;
                    }
                } else {
                    isVip = false;
                    isClickVip = false;
                }
            }

            if (!isVip) {
                // A reward count above zero shows the free-encryption text with that count and
                // clears the badge. Zero or below shows the add text with the VIP badge.
                int rewardTime = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForSafeboxIsuser, 0);
                if (rewardTime > 0) {
                    safebox_import_txt.setText("免费加密" + rewardTime + "项资料");
                    top_title.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable import_img = null;
                    // Both branches load the same drawable. setBounds below is needed because
                    // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing
                    // for a drawable without bounds.
                    if (Build.VERSION.SDK_INT > 21) {
                        import_img = getResources().getDrawable(R.drawable.public_vip_logo);
                    } else {
                        import_img = ContextCompat.getDrawable(SafeBoxActivity.this, R.drawable.public_vip_logo);
                    }
                    safebox_import_txt.setText("添加加密资料");
                    import_img.setBounds(0, 0, import_img.getMinimumWidth(), import_img.getMinimumHeight());
                    top_title.setCompoundDrawablePadding(10);
                    top_title.setCompoundDrawables(import_img, null, null, null);
                }

            } else {
                // Clears any badge left by an earlier call, since onResume reruns this method.
                top_title.setCompoundDrawables(null, null, null, null);
            }
        } else {
            if (vpInfoService != null) {
                if (vpInfoService.getVipInfo() != null) {
                    if ("1".equals(vpInfoService.getVipInfo().getVipStatus())) {
                        isClickVip = true;
                    } else {
                        isClickVip = false;
                    }
                } else {
                    isClickVip = false;
                }
            }
            isVip = true;
        }

    }

    /**
     * The callback fires twice per scan, pictures then videos, each time with the same holder.
     * Each call updates only its own count label, but decides the user status from both counts
     * stored so far.
     */
    private void refreshPicDisplay() {
        scanPath(new ScanFileCallback() {
            @Override
            public void onScanFinish(final boolean isVideo, final RecordHolder scanInfo) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (scanInfo!=null) {
                            if (isVideo) {
                                safebox_video_right_text.setText(scanInfo.getTotal() + "个");

                            } else {
                                safebox_pic_right_text.setText(scanInfo.getIndex() + "张");

                            }
                            // Example: 0 pictures stores false on the first callback; 5 videos
                            // then store true on the second.
                            if (scanInfo.getTotal() > 0 || scanInfo.getIndex() > 0) {
                                PrefsUtil.getInstance().putBoolean("safebox_user_status", true);
                            } else {
                                PrefsUtil.getInstance().putBoolean("safebox_user_status", false);
                            }

                            boolean changeIconStatus = PrefsUtil.getInstance().getBoolean("changeicon_status", false);

                            // The change-icon row shows only when changeicon_status is true and at
                            // least one safe box file was found. Otherwise the row is hidden and
                            // the import row is pinned to the parent's bottom. This relies on its
                            // layout params being RelativeLayout params, since the cast throws
                            // otherwise.
                            if (changeIconStatus && PrefsUtil.getInstance().getBoolean("safebox_user_status", false)) {
                                //如果选择了，并且是老用户
                                safebox_changeicon_relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                RelativeLayout.LayoutParams importRe = (RelativeLayout.LayoutParams) safebox_import_linearLayout.getLayoutParams();

                                safebox_changeicon_relativeLayout.setVisibility(View.GONE);
                                if (importRe != null) {
                                    importRe.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    safebox_import_linearLayout.setLayoutParams(importRe);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.safebox_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // inject must run before any of the service fields is read below. register lets
        // onToHomeEvent receive posts for its tag.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register(this);


        // The interstitial shows only when opened with comeFrom set to home_page, the
        // home-to-function ad switch is on, and the user is not VIP. A null switch or VIP provider
        // skips it.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            String comeFrom = getIntent().getExtras().getString("comeFrom");
            if(!TextUtils.isEmpty(comeFrom)&&"home_page".equals(comeFrom)){
                //显示插屏广告
                if(generalSwitchService!=null&&generalSwitchService.isOpen_FunctionHome_Cpad()){

                    if(vpInfoService!=null&&!vpInfoService.isVip()){
                        CountDownInsertAdConfig countDownInsertAdConfig = new CountDownInsertAdConfig();

                        countDownInsertAdConfig.showInsertAd(SafeBoxActivity.this, AdKeys.homeToFuncAdCode,"safebox_place");
                    }
                }
            }

        }

        heartBeatAnimation = new HeartBeatAnimation();
        top_title = (TextView) findViewById(R.id.public_toolbar_title);
        public_toolbar_view = (View) findViewById(R.id.public_toolbar_view);
        mBackImg = (ImageView) findViewById(R.id.public_toolbar_img_back);
        mBackImg.setColorFilter(getResources().getColor(R.color.public_white));
        top_title.setTextColor(getResources().getColor(R.color.public_white));
        top_title.setText(getResources().getString(R.string.safebox_title));
        public_toolbar_view.setVisibility(View.GONE);


        safebox_pic_relativeLayout = (RelativeLayout) findViewById(R.id.safebox_pic_relativeLayout);
        safebox_video_relativeLayout = (RelativeLayout) findViewById(R.id.safebox_video_relativeLayout);
        safebox_pic_right_text = (TextView) findViewById(R.id.safebox_pic_right_text);
        safebox_video_right_text = (TextView) findViewById(R.id.safebox_video_right_text);
        safebox_import_linearLayout = (RelativeLayout) findViewById(R.id.safebox_import_linearLayout);
        safebox_import_txt = (TextView) findViewById(R.id.safebox_import_txt);
        safebox_changeicon_relativeLayout = (RelativeLayout) findViewById(R.id.safebox_changeicon_relativeLayout);


        safebox_pic_relativeLayout.setOnClickListener(this);
        safebox_video_relativeLayout.setOnClickListener(this);
        safebox_import_linearLayout.setOnClickListener(this);
        safebox_changeicon_relativeLayout.setOnClickListener(this);


        // isShowVip must follow the view binding because it writes to top_title and
        // safebox_import_txt, and it must precede the event below because isClickVip picks the
        // event name. The counts appear later, since the scan is asynchronous.
        isShowVip();

        refreshPicDisplay();


        if (isClickVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_home_vip_show");

        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_home_show");

        }
    }


    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, but each id matches one branch at most.
        // isFastClick gates the first three rows; the change-icon row has no such gate.
        int id = v.getId();


        if (id == R.id.safebox_pic_relativeLayout) {
            if (!AppUtils.isFastClick()) {
                checkPermission(SECRET_PIC);

                if (isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_vip_picture");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_picture");
                }
            }
        }


        if (id == R.id.safebox_video_relativeLayout) {
            if (!AppUtils.isFastClick()) {

                checkPermission(SECRET_VIDEO);

                if (isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_vip_video");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_video");
                }
            }
        }

        if (id == R.id.safebox_import_linearLayout) {
            if (!AppUtils.isFastClick()) {

                //判断VIP 与 免费广告次数
                if (!isVip) {//不是vip，判断广告次数
                    //广告次数
                    int i = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForSafeboxIsuser, 0);

                    if (i <= 0) {//广告次数小于等于0，跳vip页面
                        ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                                .withString("uMengStr", "Privacybox")
                                .withString("pageFunction", "FUNCTION_BXX")
                                .withString("pageScene", "FUNCTIONINFOTYPE_MAIN_BXX_BUTTON")
                                .withString("pageStyle", "default")
                                .withString("toType", "vip_pop_comefrome_safebox")
                                .withBoolean("showVideoAds", true)
                                .navigation(v.getContext());
                    } else {
                        //跳到导入图片dialog
                        Intent intent = new Intent(SafeBoxActivity.this, ImportDialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                } else {
                    //跳到导入图片dialog
                    Intent intent = new Intent(SafeBoxActivity.this, ImportDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }


                // The add event is logged after navigation in every branch, named by isClickVip
                // rather than isVip.
                if (isClickVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_vip_add");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_add");
                }
            }
        }

        if (id == R.id.safebox_changeicon_relativeLayout) {
            Utils.navigation(v.getContext(), "/frame/FrameChangeIconActivity");
        }

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts EventMessage(1) under interstitial_to_home_message as the screen is destroyed,
        // then unregisters, so onToHomeEvent stops receiving posts.
        EventBusManager.getInstance().register(this);
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
    }


    /**
     * Any post tagged finishpage_to_home_message closes this screen on the main thread while it is
     * registered.
     */
    @Subscriber(tag = "finishpage_to_home_message", mode = ThreadMode.MAIN)
    public void onToHomeEvent(final EventMessage event) {
        finish();
    }

    /**
     * Called once per scanned folder on the pool thread, not the UI thread. Implementations that
     * touch views must switch threads, as refreshPicDisplay does.
     */
    public interface ScanFileCallback {
        void onScanFinish(boolean isVideo, RecordHolder scanInfo);
    }

    public void scanPath(final ScanFileCallback scanFileCallback) {
        // The holder is replaced before the task is queued, and traverseFiles reads the field when
        // it runs, so each scan writes into whichever holder the latest call created.
        mPickerScanInfo = new RecordHolder();
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // Pictures are scanned first and videos second, so the callback sees isVideo
                // false, then true.
                traverseFiles(new File(Environment.getExternalStorageDirectory() + SAFEBOX_PIC_PATH), false, scanFileCallback);
                traverseFiles(new File(Environment.getExternalStorageDirectory() + SAFEBOX_VIDEO_PATH), true, scanFileCallback);
            }
        });
    }

    //记录目录下的文件数量和第一个文件的路径，然后回调
    private boolean traverseFiles(File file, boolean isVideo, ScanFileCallback scanFileCallback) {
        // A folder that is missing, not a directory, unreadable or empty leaves the holder
        // unchanged, yet the callback still fires. Only the count and the first entry's path are
        // stored; listFiles promises no order, so the first entry may differ between scans.
        if (file != null && file.exists() && file.isDirectory() && file.listFiles()!=null && file.listFiles().length > 0) {
            File fs[] = file.listFiles();
            if (isVideo) {
                mPickerScanInfo.setTotal(fs.length);
                mPickerScanInfo.setDetail(fs[0].getAbsolutePath());
            } else {
                mPickerScanInfo.setIndex(fs.length);
                mPickerScanInfo.setLabel(fs[0].getAbsolutePath());
            }
        }

        if (null != scanFileCallback) {
            scanFileCallback.onScanFinish(isVideo, mPickerScanInfo);
        }

        // The result is true in every case, so it carries no information.
        return true;
    }


    @Override
    protected void onRestart() {

        // Refreshes the counts when the screen comes back from stopped. The VIP state is refreshed
        // in onResume, which runs after this.
        refreshPicDisplay();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.setThisStatusBarDrawable(this, R.drawable.safebox_main_top_gradient);
        // Rerun on every resume so the title badge and import text follow VIP or reward changes
        // made on other screens.
        isShowVip();


    }

    @Override
    public void onStart() {
        super.onStart();
        // Started on each onStart and stopped in onStop, so the import row animates only while the
        // screen is visible.
        heartBeatAnimation.startAnimation(safebox_import_linearLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stopAnimation();
    }

    /**
     * Navigates to the given route through Utils, then closes this screen.
     */
    private void startForActivity(String uri) {
        Utils.navigation(uri);
        finish();
    }


}
