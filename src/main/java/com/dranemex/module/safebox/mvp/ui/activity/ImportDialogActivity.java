/*
 * Reads the VIP status and the stored free-import count, then either starts the picker at once
 * (mode extra 2 for pictures, 3 for videos) or waits for the dialog's picture, video or cancel
 * button. pick sets up the image picker for the chosen media. When picking completes, it lowers
 * the stored free count for a user who is not VIP, routes the picks to the matching editor screen
 * with the mode and list, and closes. A failed pick only closes.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.EditorImgPickerPresenter;
import com.dranemex.module.imgeditor.style.EditorVideoPickerPresenter;
import com.dranemex.module.safebox.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

/**
 * The safe box's import: asks pictures or videos (or takes PICKET_INTERCEPT_PRIVACY_MODE 2 /
 * 3 from the gallery's import entry), lets the user pick from the phone's media, then hands the
 * picks to the editor screen ("pickerResult"), which encrypts them into the safe box. A user who is
 * not VIP picks at most their free count, which the picks use up.
 */
@Route(path = "/safebox/ImportDialogActivity")
public class ImportDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Computed once in initData and read by pick and its completion callback; true lifts the pick
     * cap and skips the free-count update.
     */
    private boolean isVip;
    /**
     * Snapshot of the free imports left, taken at start; the completion callback subtracts from
     * this value, not from a fresh read of the preferences.
     */
    private int freeCount;

    /**
     * Nothing to inject: the services come through ARouter in initData.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Holds the picture, video and cancel buttons, which are wired only when no mode extra
        // skips the choice.
        return R.layout.safebox_import_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // navigation may give null for either service; a null provider simply contributes no VIP
        // in the expression below, so both null means not VIP.
        VipProvider vipProvider = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        SwitchProvider switchProvider = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        // As on the safe box screen: with the VIP or the safe box switch off, import is free.
        isVip = (switchProvider != null && !(switchProvider.isOpenVip() && switchProvider.isOpen_SafeBox_Vip()))
                || (vipProvider != null && vipProvider.isVip());
        // Defaults to 0 when nothing is stored, so such a user who is not VIP gets a pick cap of
        // 0.
        freeCount = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForSafeboxIsuser, 0);

        // Mode 3 picks videos and mode 2 pictures without showing the choice; any other value,
        // including the default 0 of a missing extra, shows the buttons.
        int mode = getIntent().getIntExtra("PICKET_INTERCEPT_PRIVACY_MODE", 0);
        if (mode == 2 || mode == 3) {
            pick(mode == 3);
            // Returning here leaves the buttons unwired, since the choice is already made.
            return;
        }
        findViewById(R.id.safebox_import_pic).setOnClickListener(this);
        findViewById(R.id.safebox_import_video).setOnClickListener(this);
        findViewById(R.id.safebox_import_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is the picture or video button, so only the video id selects
        // videos.
        if (v.getId() == R.id.safebox_import_cancel) {
            finish();
        } else {
            pick(v.getId() == R.id.safebox_import_video);
        }
    }

    /**
     * One flag picks the presenter, the mime types and the editor route together, so the three
     * always agree.
     */
    private void pick(final boolean video) {
        // A user who is not VIP is capped at freeCount picks; VIP gets Integer.MAX_VALUE, so there
        // is no practical cap.
        ImagePicker.withPresenter(video ? new EditorVideoPickerPresenter() : new EditorImgPickerPresenter())
                .mimeTypes(video ? MimeType.ofVideo() : MimeType.ofImage())
                .setSelectMode(1)
                .setColumnCount(4)
                .setShowCheckBox(true)
                .setPreview(false)
                .setMaxCount(isVip ? Integer.MAX_VALUE : freeCount)
                .setVip(isVip)
                .setPrivacyMode(true)
                .pick(this, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Example: freeCount 5 and 3 items picked store 2; Math.max keeps the
                        // stored count at 0 if more items come back than the snapshot allowed.
                        if (!isVip) {
                            PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForSafeboxIsuser, Math.max(0, freeCount - items.size()));
                        }
                        // The mode passed on follows the same convention as the incoming extra (3
                        // video, 2 picture), and the list goes as the "pickerResult" serializable
                        // extra.
                        ARouter.getInstance().build(video ? "/imgeditor/EditorVideoViewActivity" : "/imgeditor/EditorImgViewActivity")
                                .withInt("PICKET_INTERCEPT_PRIVACY_MODE", video ? 3 : 2)
                                .withSerializable("pickerResult", items)
                                .navigation(ImportDialogActivity.this);
                        // Closes after starting the editor, so going back skips this dialog.
                        finish();
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                        // A failed pick closes the dialog without changing the free count.
                        finish();
                    }
                });
    }
}
