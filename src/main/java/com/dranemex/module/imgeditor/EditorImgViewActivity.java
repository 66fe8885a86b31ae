/*
 * Opens the image picker for importing pictures, after first working out which membership, privacy
 * and either-or modes the picker should run in. initData injects the two ARouter services, runs
 * isShowVip to set the mode flags from the remote switches and the membership info, then either
 * shows a confirm dialog when the intent carries images under "pickerResult" or goes straight to
 * launchImagePicker. Both dialog buttons encrypt-copy the passed images into the image output
 * directory, start the picker and open the finish page; the cancel button also saves the selection
 * through PickerDataHelper. The activity finishes itself once the picker reports a result or a
 * failure.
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
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.config.ScanPathConstants;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.helper.PickerDataHelper;
import com.dranemex.module.imgeditor.stat.EditorStatRecorder;
import com.dranemex.module.imgeditor.style.EditorImgPickerPresenter;
import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;
import com.garmedex.armscomponent.commonres.dialog.DialogCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * ARouter resolves this path to the activity when a caller builds the route and navigates.
 */
@Route(path = "/imgeditor/EditorImgViewActivity")
public class EditorImgViewActivity extends com.jess.arms.base.BaseActivity {

    private MultiImagePickerFragment pickerFragment;
    /**
     * Starts empty, but initData replaces it with the "pickerResult" extra, which can be null; the
     * dialog and copy code only read it after that replacement.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private boolean isVip = false;//最终判断 是否Vip

    private boolean isPrivacyMode = false;//最终判断 是否隐私模式
    /**
     * Holds only the member flag from VipInfoService, whatever the switches say, while isVip can
     * be forced true when the switches are off.
     */
    private boolean isVipInfoVip;
    private boolean isEitherOr = false;//最终判断 是否二选一

    /**
     * Both switch statuses default to "1", so a missing switch service or a missing switch code is
     * handled as switched on.
     */
    private String privacyBoxSwitchStatus = "1";
    private String vipSwitchStatus = "1";


    /**
     * Filled by ARouter.getInstance().inject in initData and null until then, so isShowVip must
     * run after injection.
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
     * Returns the layout id for the base class to use; the video screen returns the same layout.
     */
    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.imgeditor_activity_cropimg;
    }

    /**
     * Built once when the activity object is created: the external storage root followed by
     * IMAGE_DIR, to which each copied file's name and a timestamp are appended.
     */
    String outputDir = Environment.getExternalStorageDirectory() +
            ScanPathConstants.IMAGE_DIR;


    /**
     * 将所选图片加密复制到输出目录
     */
    private void copyImagesToEncryptedDir() {
        FileUtil.mKdirFile(ScanPathConstants.IMAGE_DIR);
        // Handles every selected image in list order. A null list is never reached here, because
        // the only callers are the dialog buttons and the dialog opens only for a non-empty list.
        for (int j = 0; j < selectedImages.size(); j++) {
            String imageName = FileUtil.getPicNameFromPath(selectedImages.get(j).getPath());
            // The target name is outputDir, then the file name taken from the source path, then
            // the current time in milliseconds, so two imports of the same picture give different
            // targets; the copy is skipped when FileUtil.hasCopyed reports the pair as already
            // copied.
            if (!FileUtil.hasCopyed(new File(selectedImages.get(j).getPath()),
                    new File(outputDir + imageName + System.currentTimeMillis()))) {
                // AES-encrypts the source path into the timestamped target path with
                // ScanPathConstants.ENCRYPT_KEY.
                FileEncryptionUtil.aesEncrypt(selectedImages.get(j).getPath(),
                        outputDir + imageName
                                + System.currentTimeMillis(),
                        ScanPathConstants.ENCRYPT_KEY);
            }

        }
    }

    /**
     * Starts the picker on images under IMAGE_DIR with no count limit. The vip, either-or and
     * privacy settings come from the fields isShowVip sets, so it must be called after isShowVip.
     * interceptPrivacyMode is passed unchanged to setInterceptMode.
     */
    private void launchImagePicker(int interceptPrivacyMode) {
        // The video duration limits are 2 * 60 * 1000 = 120000 ms for the maximum and 5 * 1000 =
        // 5000 ms for the minimum, although only image MIME types are offered.
        ImagePicker.withPresenter(new EditorImgPickerPresenter())
                .setMaxCount(Integer.MAX_VALUE)
                .setSelectMode(3)
                .setVideoSinglePick(false)
                .mimeTypes(MimeType.ofImage())
                .setColumnCount(4)
                .setItemStyle(2)
                .setPreviewStyle(2)
                .setScanDir(ScanPathConstants.IMAGE_DIR)
                .setInterceptMode(interceptPrivacyMode)
                .setPreview(false)
                .setAutoComplete(true)
                .setVip(isVip)
                .setEitherOr(isEitherOr)
                .setPrivacyMode(isPrivacyMode)
                .setOriginal(true)
                .setWatermark(false)
                .setShowCover(false)
                .setShowCheckBox(true)
                .setSinglePick(true)
                .setSlideSwitch(false)
                .showCamera(false)
                .setMaxVideoDuration(2 * 60 * 1000)
                .setMinVideoDuration(5 * 1000)
                .setStatusBarTint(true)
                .setPlaceholder(null)
                .setPageChangeProvider(null)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Records statistics only when something was picked: the count and the
                        // path of the first item. For example, three images record 3 and the path
                        // of items.get(0).
                        if (items.size() > 0) {
                            EditorStatRecorder.recordImageCount(items.size());
                            EditorStatRecorder.recordImagePath(items.get(0).path);
                        }
                        // Finishes on every completion, an empty list included, so the activity
                        // never stays open after the picker returns.
                        finish();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        // A failure also closes the activity, and nothing is recorded.
                        finish();
                    }
                });
    }

    /**
     * Read from the intent extras in initData and kept in a field so both dialog callbacks can
     * later pass it to launchImagePicker; Bundle.getInt gives 0 when the key is absent.
     */
    private int interceptPrivacyMode;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Must come first, because it fills vipInfoService and generalSwitchService, which
        // isShowVip reads.
        ARouter.getInstance().inject(this);

        // Sets isVip, isPrivacyMode and isEitherOr before any path that launches the picker.
        isShowVip();


        // Reset to 0 so that a missing intent or missing extras leave the default intercept mode.
        interceptPrivacyMode = 0;

        if (getIntent() != null) {

            if (getIntent().getExtras() != null) {
                interceptPrivacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");

                //接收传递的参数
                selectedImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("pickerResult");
                // A null or empty list goes straight to the picker. Only a non-empty list asks
                // first through the import dialog, whose buttons then launch the picker.
                if (selectedImages != null && selectedImages.size() > 0) {
                    //带图片传参，弹对话框
                    showImportDialog();
                } else {
                    //不带图片传参，直接进入选择图片
                    launchImagePicker(interceptPrivacyMode);
                }
            }


        }

    }

    /**
     * Builds the confirm dialog with the number of passed images. Both confirm and cancel import
     * the images; cancel also saves the selection before the picker opens.
     */
    private void showImportDialog() {
        Dialog dialog = new ConfirmDialog(EditorImgViewActivity.this,
                1,
                getResources().getString(R.string.picker_import_ok_dialog),
                getResources().getString(R.string.picker_import_cancel_dialog),
                getResources().getString(R.string.picker_import_dialog_title),
                getResources().getString(R.string.picker_import_dialog_info),
                selectedImages.size(),
                new DialogCallback() {
                    @Override
                    public void onConfirm(Object object) {
                        //导入操作
                        copyImagesToEncryptedDir();

                        // The picker starts before the finish page opens. The finish page gets the
                        // import count, which here is always the list size because the dialog only
                        // appears for a non-empty list; for example, 4 images pass 4.
                        launchImagePicker(interceptPrivacyMode);

                        //跳转新页
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_pic")
                                .withLong("finishpage_deal_data_num", (selectedImages != null && selectedImages.size() > 0) ? selectedImages.size() : 0)
                                .navigation(EditorImgViewActivity.this);

                    }

                    // Same as confirm, except that the selection is also saved through
                    // PickerDataHelper before the picker launches.
                    @Override
                    public void onCancel(Object object) {
                        //取消
                        copyImagesToEncryptedDir();

                        //保存所选数据
                        PickerDataHelper.from(EditorImgViewActivity.this).saveSelected(selectedImages);

                        launchImagePicker(interceptPrivacyMode);

                        //跳转新页
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_pic")
                                .withLong("finishpage_deal_data_num", (selectedImages != null && selectedImages.size() > 0) ? selectedImages.size() : 0)
                                .navigation(EditorImgViewActivity.this);

                    }

                    // Closing the dialog neither imports anything nor launches the picker.
                    @Override
                    public void onClose(Object object) {

                    }
                });

        // Styles the status bar for the dialog, tagged "chooseDelete", with the F8F8FF colour
        // resource and a dark status-bar font, passing 0.2f as the second argument.
        ImmersionBar.with(EditorImgViewActivity.this, dialog, "chooseDelete")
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

        // Scans every switch entry. Each matching code overwrites the stored status, so when a
        // code appears more than once the last entry wins. Any either-or status other than "0",
        // null included, turns either-or on.
        if (generalSwitchService != null && generalSwitchService.getSwitchInfo() != null
                && generalSwitchService.getSwitchInfo().getData() != null) {
            for (int i = 0; i < generalSwitchService.getSwitchInfo().getData().size(); i++) {
                if ("open-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())) {

                    vipSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }

                if ("open-Privacybox-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())) {

                    privacyBoxSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }

                if ("open-next-either-or".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    String tag = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                    if ("0".equals(tag)) {
                        isEitherOr = false;
                    } else {
                        isEitherOr = true;
                    }
                }
            }

        }

        // When both switches are "1" (the defaults), privacy mode is on and isVip follows the
        // member flag: flag "1" gives isVip true and flag "0" gives false. If vipInfoService is
        // null, isVip keeps its initial false.
        if ("1".equals(vipSwitchStatus) && "1".equals(privacyBoxSwitchStatus)) {
            isPrivacyMode = true;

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
        } else {
            // Any other switch combination, such as open-vip "0", makes the picker treat the user
            // as vip with privacy off, while isVipInfoVip still records the real member flag.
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


    @Override
    public void onBackPressed() {
        // Lets the picker fragment consume the back press first when it is set; otherwise the
        // default back handling closes the activity.
        if ((pickerFragment != null) && pickerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
