/*
 * Drives the scan, filter, restore and delete screen. It first checks storage access according to
 * the Android version, then starts the PicScanEngine scan. The time and size popups turn the
 * chosen texts into numeric filter conditions for the engine. Detail, delete and export dialogs
 * read the engine's data store, and background deletes change it. restoreType and pendingType are
 * stored by checkPermissionAndRestore and read later to pick finish-page labels. initPopups must
 * run before the filter popups or applyFilter are used, and showFeedbackDialog must run before
 * getPopup(3).
 */
package com.dranemex.module.picrestore.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.dranemex.module.picrestore.ChoosePopupWindow;
import com.dranemex.module.picrestore.DeleteConfirmDialog;
import com.dranemex.module.picrestore.PicDetailCallBack;
import com.dranemex.module.picrestore.LoadingDialog;
import com.dranemex.module.picrestore.PicDetailDialog;
import com.dranemex.module.picrestore.PicRestoreListener;
import com.dranemex.module.picrestore.PicScanEngine;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorModelContract;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorViewContract;
import com.dranemex.permissionsdk.sdk23permission.PermissionHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicRestoreRefactorPresenter extends BasePresenter<PicRestoreRefactorModelContract, PicRestoreRefactorViewContract> {

    /**
     * Engine that every action here goes through: scanning, filtering, selection lookup, export
     * results and deletes all read or change its data store. It must be non-null before any method
     * below that uses it runs.
     */
    PicScanEngine restoreManager;
    /**
     * Passed as an argument to both permission request calls in checkPermissionAndRestore. It is
     * public, static and mutable, so a change affects every instance.
     */
    public static int pageSize = 20;

    public PicRestoreRefactorPresenter(PicRestoreRefactorModelContract model, PicRestoreRefactorViewContract rootView) {
        super(model, rootView);
    }

    /**
     * Scan type last passed to checkPermissionAndRestore. Types 4 and 5 make the finish page use
     * the video labels, and any other value uses the picture labels. On Android 13 and later, type
     * 3 selects the second data package.
     */
    private int restoreType = 1;

    private ChoosePopupWindow timePopup;
    private ChoosePopupWindow sizePopup;
    private ChoosePopupWindow feedbackPopup;

    /**
     * Option text currently chosen for each filter. applyFilter turns it back into an index by
     * looking it up in the matching option list.
     */
    private String selectedTimeCondition;
    private String selectedSizeCondition;

    private ArrayList<String> timeOptions = new ArrayList<>();
    private ArrayList<String> sizeOptions = new ArrayList<>();
    private ArrayList<String> feedbackOptions = new ArrayList<>();

    /**
     * Replaced on each startExport call. The completion callback reads this field, not a captured
     * copy.
     */
    private LoadingDialog loadingDialog;
    private PicDetailDialog detailDialog;

    /**
     * Built on first use by showChooseDelete and reused afterwards.
     */
    private DeleteConfirmDialog deleteDialog;

    /**
     * Action the permission flow is for: 1 means restore and any other value means delete. On
     * Android 11 and 12 it picks the time-window key and request code. On Android 13 and later it
     * is passed straight to the access request.
     */
    private int pendingType;

    /**
     * Options are cleared and rebuilt on every call. The popup is only built here; getPopup(3)
     * returns it for showing.
     */
    public void showFeedbackDialog() {
        feedbackOptions.clear();
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_unfound_pic));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_scan_too_long));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_need_pic_on_oldphone));
        feedbackPopup = new ChoosePopupWindow(mRootView.getActivity(), feedbackOptions,
                "反馈", ChoosePopupWindow.STYLE_FEEDBACK);
        feedbackPopup.setOnItemListener(new ChoosePopupWindow.PopupItemListener() {
            @Override
            public void onItemClick(int index) {
                Map<String, String> params = new HashMap<>();
                // The event parameter records the tapped index, for example feedback_item_2 for
                // the third option.
                params.put("feedback", "feedback_item_" + index);
                UMengAgent.onEventCount(CommonApplication.getAppContext(),
                        "SetPassword_home_show", params);
                ToastUtils.showLong("已提交成功，感谢您的反馈！");
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Maps 1 to the time popup, 2 to size and 3 to feedback; any other value falls back to the
     * time popup. Each popup is null until initPopups or showFeedbackDialog has run.
     */
    public PopupWindow getPopup(int type) {
        if (type == 1) {
            return timePopup;
        } else if (type == 2) {
            return sizePopup;
        } else if (type == 3) {
            return feedbackPopup;
        }
        return timePopup;
    }


    /**
     * Stores type and pendingType for later labels, then either starts the scan at once or asks
     * for access first. When access is requested instead, no scan starts in this method.
     */
    public void checkPermissionAndRestore(int type, int pendingType) {
        this.restoreType = type;
        this.pendingType = pendingType;
        if (!AndroidDataUtil.isAboveAndroid11()) {
            //「低于」Android 11 直接执行扫描
            restoreManager.startScan(mRootView.getActivity(), type);
        } else {
            //「高于」等于」Android 11
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //Android 13
                String pkg = "com.tencent.mm";
                // Type 3 swaps in the second package, so both the check and the request target
                // that package's folder under Android/data.
                if (type == 3) {
                    pkg = "com.tencent.mobileqq";
                }
                boolean granted = PermissionHelper.hasDataDirAccess(mRootView.getActivity(), pkg);
                if (granted) {
                    restoreManager.startScan(mRootView.getActivity(), type);
                } else {
                    // The path is the shared storage root plus /Android/data/ and the package
                    // name. pageSize and pendingType are handed to the request.
                    PermissionHelper.requestDataDirAccess(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + pkg,
                            mRootView.getActivity(), pageSize, pendingType);
                }
            } else {
                //Android 11 - 12
                boolean granted = PermissionHelper.hasStorageManagerPermission(mRootView.getActivity());
                if (granted) {
                    restoreManager.startScan(mRootView.getActivity(), type);
                } else {
                    //授权逻辑根据是恢复还是删除进行区分
                    String timeWindowKey = "fromRestorePic";
                    // These values are the restore defaults. A pendingType of 2, or any value
                    // other than 1, gives fromDeletePic and 1102 instead.
                    int permissionCode = 1101;
                    if (pendingType != 1) {
                        timeWindowKey = "fromDeletePic";
                        permissionCode = 1102;
                    }
                    //判断是否到达了展示窗口；没有达到则直接检扫描
                    if (!PermissionHelper.hasStorageManagerPermission(mRootView.getActivity())
                            && DateUtil.getShowTimeLimitDayOverZero(timeWindowKey, 1)) {
                        // The request is made only when the permission is still missing and
                        // DateUtil.getShowTimeLimitDayOverZero allows this key with a limit of 1.
                        // Otherwise the else branch starts the scan without the grant.
                        PermissionHelper.requestStorageManagerPermission(mRootView.getActivity(), pageSize, permissionCode);
                    } else {
                        restoreManager.startScan(mRootView.getActivity(), type);
                    }
                }
            }
        }
    }


    /**
     * Sort order that applyFilter hands to the engine; setDescending sets it and reapplies the
     * filter.
     */
    boolean descending;

    /**
     * Must run before getPopup(1) or getPopup(2) is used and before applyFilter reads the
     * selections. Options are appended without clearing, so a second call duplicates them, though
     * indexOf still finds the first copy.
     */
    public void initPopups() {
        // Both filters start at their first option, which is also the item each popup initially
        // highlights.
        selectedTimeCondition = mRootView.getActivity().getString(R.string.restore_condition_time_all);
        selectedSizeCondition = mRootView.getActivity().getString(R.string.restore_condition_all);
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_all));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_oneyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_twoyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_threeyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_out_threeyear));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_all));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_in_500));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_out_500));
        timePopup = new ChoosePopupWindow(mRootView.getActivity(), timeOptions, timeOptions.get(0), ChoosePopupWindow.STYLE_LIST);
        timePopup.setOnItemListener(new ChoosePopupWindow.PopupItemListener() {
            @Override
            public void onItemClick(int index) {
                // The selection is stored before applyFilter runs, so the engine receives the new
                // choice.
                selectedTimeCondition = timeOptions.get(index);
                timePopup.setSelectedItem(selectedTimeCondition);
                mRootView.popWindowConfirm(1, index, selectedTimeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                // Lets the view reset its state for popup 1 whether or not an item was picked.
                mRootView.popWindowDismiss(1);
            }
        });
        sizePopup = new ChoosePopupWindow(mRootView.getActivity(), sizeOptions, sizeOptions.get(0), ChoosePopupWindow.STYLE_LIST);
        sizePopup.setOnItemListener(new ChoosePopupWindow.PopupItemListener() {
            @Override
            public void onItemClick(int index) {
                selectedSizeCondition = sizeOptions.get(index);
                sizePopup.setSelectedItem(selectedSizeCondition);
                mRootView.popWindowConfirm(2, index, selectedSizeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                mRootView.popWindowDismiss(2);
            }

        });
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
        // Refilters immediately, so the list reflects the new order without another user action.
        applyFilter();
    }

    /**
     * Converts the chosen option texts to 1-based conditions: index 0 (all) becomes 1, the second
     * time option at index 1 becomes 2, and the last size option becomes 3. A selection missing
     * from its list, such as null before initPopups, gives -1 and so 0.
     */
    private void applyFilter() {
        int timeCondition = timeOptions.indexOf(selectedTimeCondition);
        int sizeCondition = sizeOptions.indexOf(selectedSizeCondition);
        restoreManager.applyFilter(timeCondition + 1, sizeCondition + 1, descending);
    }

    public void showChooseDelete() {
        // The selection arrives through the engine callback. When it is null or empty, only a
        // toast is shown.
        restoreManager.getSelected(new PicScanEngine.ResultCallback() {
            @Override
            public void onResult(List<PicDetailInfo> selectedInfo) {
                if (selectedInfo == null || selectedInfo.size() == 0) {
                    ToastUtils.showShort("还未选择照片");
                } else {
                    // Created once and kept, so its listener and the activity captured at creation
                    // stay in use on later calls.
                    if (deleteDialog == null) {
                        deleteDialog = new DeleteConfirmDialog(mRootView.getActivity(),
                                new PicRestoreListener() {
                                    @Override
                                    public void onDetach(Object item) {
                                        // Lowers the stored reward counter by one, reading 0 when
                                        // it is unset, and then deletes the whole selection.
                                        int rewardTimes = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForDeleteIsuser, 0);
                                        PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForDeleteIsuser, rewardTimes - 1);
                                        deleteAfterConfirm(false, null);
                                    }

                                    @Override
                                    public void onAttach(Object item) {

                                    }

                                    @Override
                                    public void onUpdate(Object item) {

                                    }
                                });
                    }
                    // Applies a light status bar with dark icons while the dialog is up,
                    // registered under the tag chooseDelete.
                    ImmersionBar.with(mRootView.getActivity(), deleteDialog,
                            "chooseDelete")
                            .statusBarColor(R.color.public_color_F8F8FF)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                    // Prevents the reused dialog from being shown twice when it is already open.
                    if (!deleteDialog.isShowing()) {
                        deleteDialog.show();
                    }
                }
            }
        });

    }


    public void showDetailDialog(int itemPosition, String from, String importantValue) {

        // Viewing is refused while a scan runs; the scanning check also guarantees the
        // setScanEnd(true) call below is accurate.
        if (restoreManager.isScanning()) {
            Toast.makeText(mRootView.getActivity(), "扫描完成才能查看", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is built on every call, and the old reference is simply released.
        if (detailDialog != null) {
            detailDialog=null;
        }
        // Holds the data store's lock while the dialog is built and fed getPicList, so any code
        // that also synchronizes on the store cannot change it meanwhile.
        synchronized (restoreManager.getDataStore()) {
            detailDialog = new PicDetailDialog<>(mRootView.getActivity(), new PicDetailCallBack() {
                @Override
                public void recover(PicDetailInfo item) {
                    // Types 4 and 5 use the video label. The count sent is the size of the store's
                    // selected items at this moment.
                    if (restoreType == 4 || restoreType == 5) {
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                                .withLong("finishpage_deal_data_num", restoreManager.dataStore.getSelectedItems().size())
                                .navigation(mRootView.getActivity());
                    } else {
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                                .withLong("finishpage_deal_data_num", restoreManager.dataStore.getSelectedItems().size())
                                .navigation(mRootView.getActivity());
                    }
                    // Exports only the viewed picture by wrapping it in a one-item list.
                    if (item != null) {
                        List<PicDetailInfo> listT = new ArrayList<>();
                        listT.add(item);
                        startExport(listT);
                    }
                }

                @Override
                public void delete(PicDetailInfo item) {
                    //删除当前项
                    deleteAfterConfirm(true, item);
                    detailDialog.dismiss();
                }

                @Override
                public void dismiss(int position) {
                    // Reports the position the viewer closed on, so the view can sync its list.
                    mRootView.detailDialogDismiss(position);
                }
            });
            detailDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                }
            });
            ImmersionBar.with(mRootView.getActivity(), detailDialog,
                    "big")
                    .statusBarColor(R.color.public_black)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
            detailDialog.setShowDeleteDialog(true);
            detailDialog.show(restoreManager.getPicList(), itemPosition, mRootView.getFromPageType(), importantValue);
            detailDialog.setScanEnd(true);
        }
    }

    /**
     * Shows the finish page first, then closes the viewer and asks the engine for the selection.
     * The actual removal happens later on a pool thread through DeleteCallback and DeleteRunnable.
     * With isSinglePicDelete true and a non-null item, only that item is removed; otherwise all
     * selected items are deleted.
     */
    public void deleteAfterConfirm(boolean isSinglePicDelete, PicDetailInfo picDetailInfo) {
        if (restoreType == 4 || restoreType == 5) {
            ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_deletevideo")
                    .withLong("finishpage_deal_data_num", restoreManager.dataStore.getSelectedItems().size())
                    .navigation(mRootView.getActivity());
        } else {
            ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_deletepic")
                    .withLong("finishpage_deal_data_num", restoreManager.dataStore.getSelectedItems().size())
                    .navigation(mRootView.getActivity());
        }

        // The viewer is closed before the background delete starts, so it does not keep showing
        // items being removed.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        //开始获取选择数据
        restoreManager.getSelected(new DeleteCallback(this,isSinglePicDelete,picDetailInfo));
    }

    /**
     * Restores the current selection. The finish page opens first and a running scan is cancelled.
     * The export is then skipped if the engine still reports busy or nothing is selected.
     */
    public void restorePics() {
        if (restoreType == 4 || restoreType == 5) {
            ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                    .withLong("finishpage_deal_data_num", restoreManager.dataStore.getSelectedItems().size())
                    .navigation(mRootView.getActivity());
        } else {
            ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                    .withLong("finishpage_deal_data_num", restoreManager.dataStore.getSelectedItems().size())
                    .navigation(mRootView.getActivity());
        }
        // Cancellation comes before the busy check, so a running scan is stopped first.
        if (restoreManager.isScanning()) {
            restoreManager.cancel();
        }
        if (restoreManager.isBusy()) {//如果在忙直接返回
            return;
        }
        restoreManager.getSelected(new PicScanEngine.ResultCallback() {
            @UiThread
            @Override
            public void onResult(List<PicDetailInfo> selectestDataFromDataStore) {
                // The callback may arrive after the activity has started finishing; in that case
                // no export dialog is built.
                if (mRootView.getActivity().isFinishing()) {
                    return;
                }
                if (selectestDataFromDataStore.size() > 0) {
                    startExport(selectestDataFromDataStore);
                }
            }
        });
    }

    /**
     * Runs the export behind a progress dialog that touching outside cannot dismiss. The data
     * store and view are updated only after the dialog reports completion.
     */
    private void startExport(List<PicDetailInfo> chooseList) {
        loadingDialog = new LoadingDialog(mRootView.getActivity(), new LoadingDialog.LoadingDialogCallback() {
            @Override
            public void onComplete(List<LoadingDialog.LoadCallback> callbacks) {
                if (mRootView.getActivity().isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                // Waits 300 ms after closing the dialog on a Handler bound to the calling thread's
                // looper. The activity is checked again because it may have finished during the
                // delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView.getActivity().isFinishing()) {
                            return;
                        }
                        // Hands the per-item export results to the store, then tells the view
                        // whether the engine's list is now empty.
                        restoreManager.getDataStore().onExported(callbacks);
                        mRootView.deleteFinishFreshUI(restoreManager.getPicList().size() == 0);
                    }
                }, 300);
            }
        });

        loadingDialog.setMode(1);
        loadingDialog.setTitleText("正在导出图片");
        loadingDialog.setMessage("正在导出图片,请稍等...");
        loadingDialog.setShowProgress(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("正在导出,请稍等...");
        loadingDialog.start(chooseList, true);
    }

    /**
     * Keeps an explicit presenter reference because the class is static, plus the single-item flag
     * and target. It reads the store directly rather than the list it receives, and moves the work
     * onto a ThreadPool task.
     */
    private static class DeleteCallback implements PicScanEngine.ResultCallback {
        final boolean shouldDelete;
        final PicDetailInfo info;
        final PicRestoreRefactorPresenter presenter;

        DeleteCallback(PicRestoreRefactorPresenter presenter,boolean shouldDelete, PicDetailInfo info) {
            this.presenter = presenter;
            this.shouldDelete = shouldDelete;
            this.info = info;
        }

        @Override
        public void onResult(List<PicDetailInfo> selectedInfo) {
            ThreadPool.executeNormalTask(new DeleteRunnable(this));
        }
    }

    /**
     * Changes the store on a pool thread in a fixed order: remove items, clear every selection
     * flag, then refresh the view.
     */
    private static class DeleteRunnable implements Runnable {
        private final DeleteCallback outer;

        DeleteRunnable(DeleteCallback outer) {
            this.outer = outer;
        }

        @SuppressLint("SuspiciousIndentation")
        @Override
        public void run() {
            // Single-item removal needs both the flag and an item. A true flag with a null item
            // falls back to deleting the whole selection.
            if (outer.shouldDelete && outer.info != null) {
                outer.presenter.restoreManager.getDataStore().removeItem(outer.info);
            } else {
                outer.presenter.restoreManager.getDataStore().deleteSelected();
            }
            // Clears all selections, so remaining items are not left marked after the delete.
            outer.presenter.restoreManager.getDataStore().selectAll(false);
            // The view reference is checked because it may be null by the time the task finishes.
            if (outer.presenter.mRootView != null) {
                outer.presenter.mRootView.deleteDialogFreshUI(true);
            }
        }
    }

}
