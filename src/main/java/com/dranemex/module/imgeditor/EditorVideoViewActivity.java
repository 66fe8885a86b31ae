/*
 * Opens the video picker for importing videos, using the same flow as the image screen. It injects
 * the ARouter services, computes the vip, privacy and either-or flags in isShowVip, then either
 * shows the import dialog for videos passed under "pickerResult" or starts the picker directly.
 * Unlike the image screen, videos are copied into the video output directory without encryption,
 * the picker always uses intercept mode 3 and allows several picks, and a missing intent or
 * missing extras still launch the picker. Privacy mode is on only for members, and only when both
 * switches are on.
 */
package com.dranemex.module.imgeditor;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.config.ScanPathConstants;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.helper.PickerDataHelper;
import com.dranemex.module.imgeditor.stat.EditorStatRecorder;
import com.dranemex.module.imgeditor.style.EditorVideoPickerPresenter;
import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;
import com.garmedex.armscomponent.commonres.dialog.DialogCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/imgeditor/EditorVideoViewActivity")
public class EditorVideoViewActivity extends com.jess.arms.base.BaseActivity {
    /**
     * Replaced in initData by the "pickerResult" extra, which can be null; only a non-empty list
     * reaches the dialog and the copy code.
     */
    private ArrayList<ImageItem> selectedVideos = new ArrayList<>();

    /**
     * The external storage root followed by VIDEO_DIR, computed once per activity object; each
     * copied video's name and a timestamp are appended to it.
     */
    String outputDir = Environment.getExternalStorageDirectory() +
            ScanPathConstants.VIDEO_DIR;

    private boolean isVip = false;//最终判断 是否Vip

    private boolean isPrivacyMode = false;//最终判断 是否隐私模式
    /**
     * Holds only the member flag from VipInfoService, independent of the switches that can force
     * isVip to true.
     */
    private boolean isVipInfoVip ;

    private boolean isEitherOr = false;//最终判断 是否二选一

    /**
     * Both statuses default to "1", so a missing switch service or a missing switch code counts as
     * switched on.
     */
    private String privacyBoxSwitchStatus = "1";
    private String vipSwitchStatus = "1";
    
    /**
     * Filled by ARouter.getInstance().inject in initData, which must run before isShowVip reads
     * it.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;
    

    /**
     * Left empty, so nothing is injected through the AppComponent for this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Uses the same layout as the image screen.
     */
    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.imgeditor_activity_cropimg;
    }

    /**
     * 将所选视频复制到输出目录（不加密）
     */
    private void copyVideosToOutputDir() {
        FileUtil.mKdirFile(ScanPathConstants.VIDEO_DIR);
        // Walks every passed video. For each one the target is outputDir plus the source file name
        // plus the current milliseconds, and FileUtil.copyfile copies it without encryption unless
        // hasCopyed reports the pair as already done.
        for (int j = 0; j < selectedVideos.size(); j++) {
            String imageName = FileUtil.getPicNameFromPath(selectedVideos.get(j).getPath());
            // Logs the derived name and the output directory under the "hbq" tag for each video.
            timber.log.Timber.tag("hbq").d("SafeBoxVideoActivity  imageName ==  : " + imageName);
            timber.log.Timber.tag("hbq").d("SafeBoxVideoActivity  filePath ==  : " + outputDir);
            File sourceFile = new File(selectedVideos.get(j).getPath());
            File targetFile = new File(outputDir + imageName + System.currentTimeMillis());
            if (!FileUtil.hasCopyed(sourceFile, targetFile)) {
                FileUtil.copyfile(sourceFile, targetFile, true);
            }
        }
    }

    /**
     * Starts the picker on videos under VIDEO_DIR with no count limit, several picks allowed, a
     * fixed intercept mode of 3 and the flags from isShowVip, so it must run after isShowVip.
     * Durations are 2 * 60 * 1000 = 120000 ms for the maximum and 0 ms for the minimum.
     */
    private void launchVideoPicker() {
        ImagePicker.withPresenter(new EditorVideoPickerPresenter())
                .setMaxCount(Integer.MAX_VALUE)
                .setSelectMode(3)
                .setColumnCount(4)
                .setItemStyle(2)
                .setPreviewStyle(2)
                .setScanDir(ScanPathConstants.VIDEO_DIR)
                .setInterceptMode(3)
                .setVideoSinglePick(false)
                .mimeTypes(MimeType.ofVideo())
                .setPreview(false)
                .setAutoComplete(true)
                .setOriginal(true)
                .setVip(isVip)
                .setPrivacyMode(isPrivacyMode)
                .setEitherOr(isEitherOr)
                .setWatermark(false)
                .setShowCover(false)
                .setShowCheckBox(true)
                .setSinglePick(false)
                .setSlideSwitch(false)
                .showCamera(false)
                .setMaxVideoDuration(2 * 60 * 1000)
                .setMinVideoDuration(0 * 1000)
                .setStatusBarTint(true)
                .setPlaceholder(null)
                .setPageChangeProvider(null)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Logs how many items came back, then records the count and the first path
                        // only when the list is non-empty; for example, two videos record 2 and
                        // the first item's path.
                        timber.log.Timber.tag(Logger.acan).d("EditorVideoViewActivity" + "  onImagePickComplete 视频 数据回调回来了 : " + items.size());
                        if (items.size() > 0) {
                            EditorStatRecorder.recordVideoCount(items.size());
                            EditorStatRecorder.recordVideoPath(items.get(0).path);
                        }
                        // Finishes on every completion, an empty one included.
                        finish();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        // A failure also closes the activity, and nothing is recorded.
                        finish();
                    }
                });

    }


    @Override
    public void initData(@Nullable Bundle bundle) {
        // Must come first, because it fills the two services that isShowVip reads.
        ARouter.getInstance().inject(this);

        isShowVip();

        // When the intent or its extras are missing, the picker opens directly with the flags
        // already computed.
        if (getIntent() != null && getIntent().getExtras() != null) {

            //接收传递的参数
            selectedVideos = (ArrayList<ImageItem>) getIntent().getSerializableExtra("pickerResult");
            // A null or empty list skips the dialog; only a non-empty list is offered for import
            // first.
            if (selectedVideos != null && selectedVideos.size() > 0) {

                //带视频传参，弹对话框
                showImportDialog();

            } else {
                //不带视频传参，直接进入选择视频
                launchVideoPicker();
            }

        } else {
            launchVideoPicker();

        }
    }

    /**
     * Builds the confirm dialog with the number of passed videos. Both buttons copy the videos and
     * open the picker and the finish page; cancel also saves the selection.
     */
    private void showImportDialog() {
        Dialog dialog = new ConfirmDialog(this,
                1,
                getResources().getString(R.string.picker_import_ok_dialog),
                getResources().getString(R.string.picker_import_cancel_dialog),
                getResources().getString(R.string.picker_import_dialog_title),
                getResources().getString(R.string.picker_import_dialog_info),
                selectedVideos.size(),
                new DialogCallback() {
                    @Override
                    public void onConfirm(Object object) {
                        //导入操作
                        copyVideosToOutputDir();
                        // The picker opens after the copy loop. The finish page then gets the
                        // count, which equals the list size because the dialog only appears for a
                        // non-empty list; for example, 3 videos pass 3.
                        launchVideoPicker();
                        //跳转新页
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_video")
                                .withLong("finishpage_deal_data_num", (selectedVideos != null && selectedVideos.size() > 0) ? selectedVideos.size() : 0)
                                .navigation(EditorVideoViewActivity.this);
                    }

                    // Same as confirm, except that the selection is also saved through
                    // PickerDataHelper before the picker launches.
                    @Override
                    public void onCancel(Object object) {
                        //取消
                        copyVideosToOutputDir();
                        //保存所选数据
                        PickerDataHelper.from(EditorVideoViewActivity.this).saveSelected(selectedVideos);

                        launchVideoPicker();
                        //跳转新页
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_video")
                                .withLong("finishpage_deal_data_num", (selectedVideos != null && selectedVideos.size() > 0) ? selectedVideos.size() : 0)
                                .navigation(EditorVideoViewActivity.this);
                    }

                    // Closing the dialog neither copies anything nor launches the picker.
                    @Override
                    public void onClose(Object object) {

                    }
                });

        // Styles the status bar for the dialog, tagged "chooseDelete", with the F8F8FF colour
        // resource and a dark status-bar font, passing 0.2f as the second argument.
        ImmersionBar.with(this, dialog, "chooseDelete")
                .statusBarColor(com.dranemex.imagepicker.R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Shows the dialog only if it is not already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    /**
     * 根据开关与会员信息，决定选择器的会员、隐私及二选一模式
     */
    private void isShowVip() {

        if (generalSwitchService != null && generalSwitchService.getSwitchInfo() != null
                && generalSwitchService.getSwitchInfo().getData() != null) {
            // Scans every switch entry, so with a duplicated code the last entry wins. Any
            // either-or status other than "0", null included, turns either-or on.
            for (int i = 0; i < generalSwitchService.getSwitchInfo().getData().size(); i++) {
                if ("open-vip".equals( generalSwitchService.getSwitchInfo().getData().get(i).getCode())){

                    vipSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }
 
                if ("open-Privacybox-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){

                    privacyBoxSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }
 
                if ("open-next-either-or".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    String tag = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                    if ("0".equals(tag)) {
                        isEitherOr = false;
                    } else {
                        isEitherOr = true;
                    }
                }
            }

        }



        // With both switches "1", isVip follows the member flag and privacy mode copies isVip, so
        // only members get privacy mode; for example, flag "0" gives isVip false and isPrivacyMode
        // false. If vipInfoService is null, isVip keeps its initial false, so privacy stays off
        // too.
        if ("1".equals(vipSwitchStatus) && "1".equals(privacyBoxSwitchStatus)){

            if (vipInfoService != null) {
                if (vipInfoService.getVipInfo() != null) {
                    if ("1".equals(vipInfoService.getVipInfo().getVipFlag())) {
                        isVip = true;
                        isVipInfoVip = true;

                    } else {
                        isVip = false;
                        isVipInfoVip = false;

                    }
                } else {
                    isVipInfoVip = false;
                    isVip = false;
                }
            }
            isPrivacyMode = isVip;
        } else {
            // Any other switch combination treats the user as vip with privacy off, while
            // isVipInfoVip still records the real member flag.
            isVip = true;
            isPrivacyMode = false;
            if (vipInfoService != null) {
                if (vipInfoService.getVipInfo() != null) {
                    if ("1".equals(vipInfoService.getVipInfo().getVipFlag())) {
                        isVipInfoVip = true;
                    } else {
                        isVipInfoVip = false;
                    }
                } else {
                    isVipInfoVip = false;
                }
            }
        }
    }


    /**
     * Passes the back press straight to the default handling, which closes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
