/*
 * Drives the photo-restore home screen: it builds the tile list, routes taps to other screens, and
 * puts some of those routes behind a storage permission check. onCreate must run first. It injects
 * the three services, reads the VIP level and the switches, and only then builds the tiles,
 * because the change-icon switch picks both the list and what each tap position means. Taps on the
 * safe box, delete scan and photo recovery entries go through checkPermissionAndNavigate. That
 * method shows a permission prompt if needed and, on success, opens the target screen with extras
 * chosen by a mode number. Analytics events and function reports tagged with the VIP state are
 * sent along the way.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.data.bean.BannerItem;
import com.dranemex.module.picrestore.data.bean.PicMainItem;
import com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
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

public class PicMainViewModel extends BaseViewModel {

    /**
     * Filled by ARouter.inject in onCreate and null before that; the null checks in loadVipInfo,
     * loadSwitches and the password tap keep a missing service from stopping the screen.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    ValueHolderProvider secretInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    public List<BannerItem> banners = new ArrayList<>();

    /**
     * Backing list for the tile grid; initMenus appends to it and hands this same list to
     * mainAdapter.
     */
    public List<PicMainItem> menuItems = new ArrayList<>();

    /**
     * Mode numbers passed to checkPermissionAndNavigate and compared in requestSuccess to pick
     * route extras, so they must stay distinct. modeSafeBox (0) matches none of the explicit
     * branches there and falls to the plain navigation branch.
     */
    private int modeSafeBox = 0;
    private int modeRecoverScan = 1;
    private int modeCutout = 2;
    private int modeDeleteScan = 3;

    /**
     * Set only by loadVipInfo; sent as "1" or "0" in function reports and used to pick which
     * analytics event name a tap logs.
     */
    private boolean isVip = false;
    /**
     * Status strings read from the switch service, where "1" means on. These defaults hold when
     * the service or its data is missing, so the change-icon tile shows by default.
     */
    private String changeIconSwitch ="1";
    private String depositBoxSwitch ="0";
    private String pageSource = "";
    public ObservableField<ScollLinearLayoutManager> scrollLayoutManager = new ObservableField<>(new ScollLinearLayoutManager(getApplication(), 0,false));
    public ObservableField<PicScrollViewAdapter> scrollAdapter = new ObservableField<>(new PicScrollViewAdapter(getApplication()));
    /**
     * Must hold the host Activity before any permission flow runs, because
     * checkPermissionAndNavigate and its callbacks call activity.get() directly to start
     * activities.
     */
    public ObservableField<Activity> activity = new ObservableField<>();
    /**
     * Two-column grid for the tile list.
     */
    public ObservableField<GridLayoutManager> gridLayoutManager = new ObservableField<>(new GridLayoutManager(getApplication(), 2));
    public ObservableField<PicMainAdapter> mainAdapter = new ObservableField<>(new PicMainAdapter(R.layout.restore_pic_main_rcv_itemview, this));
    /**
     * initMenus matches icons to titles by index. Here index 2 is the change-icon tile;
     * limitedMenuIcons drops it, so the password tile moves up to index 2. The tap handler in
     * onCreate relies on these same positions.
     */
    int[] menuIcons = new int[]{R.drawable.pic_safe_box_icon,
            R.drawable.pic_send_pictures, R.drawable.pic_change_icon,
            R.drawable.pic_psw_icon};
    int[] limitedMenuIcons = new int[]{R.drawable.pic_safe_box_icon,
            R.drawable.pic_send_pictures, R.drawable.pic_psw_icon};

    public PicMainViewModel(@NonNull Application application) {
        super(application);
    }

    // The change-icon entry is only listed when its switch is on
    private void initMenus() {
        // Full list: safe box, delete scan, change icon and password at positions 0 to 3.
        if ("1".equals(changeIconSwitch)){
            for (int i = 0; i < menuIcons.length; i++) {
                PicMainItem item = new PicMainItem();
                if (i == 0) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                } else if (i == 1) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_delete_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_delete_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_delete_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                } else if (i == 2) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_changeicon_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_changeicon_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_changeicon_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                } else if (i == 3) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_psd_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_psd_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_psd_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                }
                item.setIconRes(menuIcons[i]);
                if (menuItems != null) {
                    menuItems.add(item);
                }
            }
        }else {
            // Limited list: safe box, delete scan and password at positions 0 to 2.
            for (int i = 0; i < limitedMenuIcons.length; i++) {
                PicMainItem item = new PicMainItem();
                if (i == 0) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                } else if (i == 1) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_delete_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_delete_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_delete_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                } else if (i == 2) {
                    String title = getApplication().getResources().getString(R.string.restore_pic_main_psd_title);
                    String img_info = getApplication().getResources().getString(R.string.restore_pic_main_psd_info);
                    String img_desc_info = getApplication().getResources().getString(R.string.restore_pic_main_psd_desc_info);
                    item.setTitle(title);
                    item.setImgInfo(img_info);
                    item.setImgDescInfo(img_desc_info);
                }
                item.setIconRes(limitedMenuIcons[i]);
                if (menuItems != null) {
                    menuItems.add(item);
                }
            }
        }

        // Gives the adapter the list itself, with 4 items when the switch is on and 3 otherwise.
        // menuItems is never cleared here, so each call appends after whatever is already in it.
        mainAdapter.get().setNewInstance(menuItems);
    }

    /**
     * Builds one function report for a tap. Behavior, function and scene come from the caller, the
     * VIP flag comes from isVip as "1" or "0", and the page code is fixed. The object goes to
     * HttpCommonDataUtil.getHttpCommentBean before it is handed to
     * FunctionReportUtils.reportFunctionRequest.
     */
    private void reportFunction(String behavior,String pageFunction,String pageScene){
        FunctionReportInfo functionReportInfo=new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip(isVip?"1":"0");
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("PicMainViewModel");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first: loadVipInfo and loadSwitches read the injected services, and
        // initMenus needs changeIconSwitch from loadSwitches to choose its list.
        ARouter.getInstance().inject(this);
        loadVipInfo();
        loadSwitches();
        initMenus();

        // Debug logs of screen density, height and width under the Logger.acan tag.
        timber.log.Timber.tag(Logger.acan).d("PicMainViewModel  getDpi   : "+ DisplayUtil.getDpi(CommonApplication.getAppContext()));
        timber.log.Timber.tag(Logger.acan).d("PicMainViewModel  getScreenHeight   : "+ DisplayUtil.getScreenHeight(CommonApplication.getAppContext()));
        timber.log.Timber.tag(Logger.acan).d("PicMainViewModel  getScreenWidth   : "+ DisplayUtil.getScreenWidth(CommonApplication.getAppContext()));

        mainAdapter.get().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Drops taps that AppUtils.isFastClick reports as following too soon after the
                // last one.
                if (AppUtils.isFastClick()) {
                    return;
                }

                // Positions follow the list built by initMenus. Positions 0 and 1 are the same
                // tiles in both lists; positions 2 and 3 depend on changeIconSwitch.
                if (position == 0) {
                    reportFunction("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME");
                    if (isVip) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_Privacybox");
                    } else {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_normal_click_Privacybox");
                    }
                    // Safe box passes modeSafeBox (0), so on success it takes the plain
                    // Utils.navigation branch in requestSuccess.
                    checkPermissionAndNavigate("/safebox/SafeBoxActivity", modeSafeBox, "Privacybox");

                } else if (position == 1) {
                    reportFunction("VipMenusellpupClick", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME");
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_delete");
                    // modeDeleteScan (3) makes requestSuccess add pic_scan_mode 1 and
                    // pic_restore_page_mode 2.
                    checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeDeleteScan, "PhotoRecovery");

                } else if (position == 3) {
                    // With the switch on, position 3 is the password tile.
                    if ("1".equals(changeIconSwitch)){
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                        timber.log.Timber.tag(Logger.acan).d("PicMainViewModel  onItemClick  mSecretInfoService : "+ secretInfoService);
                        // A non-empty stored secret value opens the setting page with change type
                        // 2 and logs type home2. A missing service or an empty value opens it with
                        // type 1 and logs home1.
                        if (secretInfoService != null && !TextUtils.isEmpty(secretInfoService.getValueHolder().getValue())) {

                            Map<String, String> params = new HashMap<>();
                            params.put("type", "home2");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", params);
                            ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                                    .withInt("cal_secret_change_type", 2)
                                    .navigation(view.getContext());
                        } else {

                            Map<String, String> params = new HashMap<>();
                            params.put("type", "home1");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", params);
                            ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                                    .withInt("cal_secret_change_type", 1)
                                    .navigation(view.getContext());
                        }
                    }else {
                        checkPermissionAndNavigate("/imgeditor/CropImagViewActivity", modeCutout, "Cutout");
                    }
                } else if (position == 2) {

                    // With the switch on, position 2 is the change-icon tile, which opens directly
                    // with no permission check. With it off, position 2 is the password tile and
                    // is handled the same way as position 3.
                    if ("1".equals(changeIconSwitch)){
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_frameChangeIconActivity");
                        if ("1".equals(changeIconSwitch)){
                            Utils.navigation(view.getContext(), "/frame/FrameChangeIconActivity");
                        }else {
                            checkPermissionAndNavigate("/imgeditor/CropImagViewActivity", modeCutout, null);
                        }
                    }else {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                        timber.log.Timber.tag(Logger.acan).d("PicMainViewModel  onItemClick  mSecretInfoService : "+ secretInfoService);
                        if (secretInfoService != null && !TextUtils.isEmpty(secretInfoService.getValueHolder().getValue())) {

                            Map<String, String> params = new HashMap<>();
                            params.put("type", "home2");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", params);
                            ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                                    .withInt("cal_secret_change_type", 2)
                                    .navigation(view.getContext());
                        } else {

                            Map<String, String> params = new HashMap<>();
                            params.put("type", "home1");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", params);
                            ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                                    .withInt("cal_secret_change_type", 1)
                                    .navigation(view.getContext());
                        }
                    }

                }

            }
        });

    }

    /**
     * Checks storage permission, asks for it if needed, and navigates to path only from
     * requestSuccess. modeType picks the extras added on success. A null showType turns off every
     * analytics event in this flow, but navigation still happens.
     */
    private void checkPermissionAndNavigate(final String path, final int modeType,String showType) {

        // If the user has not denied before and storage permission is missing, an explanation
        // screen starts first. In every case PermissionRequester.requestPermission below still
        // runs.
        boolean permissionDenied = PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false);
        if (!permissionDenied) {
            boolean isPermissionOld = PermissionStatus.hasStoragePermission();
            if (!isPermissionOld) {
                Intent intent = new Intent(activity.get(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.get().startActivity(intent);
                if(showType!=null){
                    Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", params);
                }
            }
        }else {
            if(showType!=null){
                // PIC_PERMISSION_NO is set to true right after it is first seen false, so
                // click_no2 is logged only once across calls.
                if(!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)){
                    Map<String, String> params = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    params.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", params);
                }
            }
        }

        // Each callback captures path, modeType and showType; PermissionRequester decides which
        // callback runs.
        PermissionRequester.requestPermission(new PermissionRequester.Callback() {
            @Override
            public void jumpPermissionDeniedActivity() {
                if(showType!=null){
                    Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", params);
                }
                // Starts the background-permission helper and then the repair guide screen, both
                // through activity.get().
                PublicPermissionUtil.toSetOpenInBackgroundPermission(activity.get(), 0);

                Intent intent = new Intent(activity.get(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(activity.get(),intent, 0, false, false);
            }

            @Override
            public void reportPermission(List<String> permissions, boolean isPower) {

                if(showType!=null){
                    Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    // click_no1 is logged only when isPower is false; the event post below runs in
                    // both cases.
                    if(!isPower){
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", params);
                    }
                }

                // PermissionEvent(2) here and PermissionEvent(1) after success are posted under
                // the same tag, so a listener on that tag can tell the two outcomes apart by the
                // event's value.
                EventBusManager.getInstance().post(new PermissionEvent(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void requestSuccess() {

                if(showType!=null){
                    Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    // IS_PERMISSION_YES is set the first time it is found false, so click_ok is
                    // logged only once.
                    if(!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)){
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES",true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", params);
                    }
                }

                // Extras by mode: recover scan (1) gives pic_scan_mode 2 and page mode 1; delete
                // scan (3) gives pic_scan_mode 1 and page mode 2; cutout (2) gives
                // PICKET_INTERCEPT_PRIVACY_MODE 1. Any other value, such as modeSafeBox 0, opens
                // path through Utils.navigation and records PIC_PERMISSION_OK.
                if (modeType == modeRecoverScan) {
                    ARouter.getInstance()
                            .build(path)
                            .withInt("pic_scan_mode", 2)
                            .withInt("pic_restore_page_mode", 1)
                            .navigation(activity.get());
                }
                else if (modeType == modeCutout) {
                    ARouter.getInstance()
                            .build(path)
                            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1)
                            .navigation(activity.get());

                }
                else if (modeType == modeDeleteScan) {

                    ARouter.getInstance()
                            .build(path)
                            .withInt("pic_scan_mode", 1)
                            .withInt("pic_restore_page_mode", 2)
                            .navigation(activity.get());

                }
                else {
                    Utils.navigation(activity.get(), path);
                    if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                    }
                }
                EventBusManager.getInstance().post(new PermissionEvent(1), "pic_picmainviewmodel_message");

            }
        });
    }


    /**
     * Scans every switch entry. show-ChangelIcon sets changeIconSwitch and DepositBox-name sets
     * depositBoxSwitch to that entry's status; if a code appears twice, the later entry wins. With
     * no service, info or data, both switches keep their defaults.
     */
    private void loadSwitches() {

        if (generalSwitchService!=null&&generalSwitchService.getSwitchInfo()!=null&&generalSwitchService.getSwitchInfo().getData()!=null){
            for (int i=0; i<generalSwitchService.getSwitchInfo().getData().size(); i++){
                if ("show-ChangelIcon".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    changeIconSwitch=generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }else if ("DepositBox-name".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    depositBoxSwitch=generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }
            }
        }
    }

    /**
     * isVip becomes true only for level "1". Any other non-null level sets it false, and a null
     * service, info or level leaves it unchanged.
     */
    private void loadVipInfo() {

        if (vipInfoService!=null&&vipInfoService.getVipInfo()!=null){
            String vipLevel = vipInfoService.getVipInfo().getVipLevel();
            if (vipLevel != null) {
                if ("1".equals(vipLevel)) {
                    isVip = true;
                } else {
                    isVip = false;
                }
            }
        }
    }

    /**
     * Fast taps are dropped, a report is sent, and the permission flow starts with modeRecoverScan
     * (1), which on success opens the restore page with pic_scan_mode 2 and page mode 1. The VIP
     * or normal analytics event fires after that call returns, whatever the permission outcome.
     */
    public void onPhotoRecoveryClick() {
        if (AppUtils.isFastClick()) {
            return;
        }
        reportFunction("VipMenusellpupClick","FUNCTION_ZPHF","FUNCTIONINFOTYPE_ZPHF_HOME");
        checkPermissionAndNavigate("/restore/PicRestoreRefactorActivity", modeRecoverScan,"PhotoRecovery");

        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PhotoRecovery");
        }
    }

    @Override
    public void accept(Object o) {

    }
}
