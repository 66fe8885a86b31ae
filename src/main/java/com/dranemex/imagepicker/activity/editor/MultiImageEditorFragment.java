/*
 * Shows a folder-based grid of media items that the user can open, preview, select, delete, move
 * out or import into. onViewCreated reads the config and presenter from the arguments and builds
 * the views. It then loads the media sets; onLoadMediaSetsComplete fills the folder list and
 * selectImageSet loads the items of the chosen set, which onLoadMediaItemsComplete hands to the
 * grid adapter. The selection lives in the inherited selectList, which the grid adapter, the
 * dialogs and the preview callbacks all change in place. Results leave through completeListener,
 * mainly from notifyPickComplete and onBackPressed.
 */
package com.dranemex.imagepicker.activity.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.EditorBaseFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.adapter.PickerFolderAdapter;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.ImageSetGroup;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.config.ScanPathConstants;
import com.dranemex.imagepicker.data.MediaLoadCallback;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.helper.PickerHelper;
import com.dranemex.imagepicker.manager.MediaFileManager;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.ui.PickerUiConfig;
import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;
import com.garmedex.armscomponent.commonres.dialog.DialogCallback;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Editor page that combines the inherited bar and folder-list handling with its own grid adapter
 * callbacks and media-loading callbacks.
 */
public class MultiImageEditorFragment extends EditorBaseFragment implements View.OnClickListener, PickerItemAdapter.OnItemActionListener, MediaLoadCallback {

    /**
     * Captured in onViewCreated; the scroll listener and the folder-list animations use it as
     * their context.
     */
    private FragmentActivity hostActivity;
    /**
     * Read from the arguments in initArguments; the page goes no further without it.
     */
    private IPickerPresenter presenter;
    private EditorSelectConfig selectConfig;
    /**
     * Supplied by the presenter in onViewCreated, so it stays null when argument parsing fails.
     */
    private PickerUiConfig uiConfig;
    /**
     * Set by the host through setCompleteListener; argument errors in initArguments go to whatever
     * listener is set at that moment.
     */
    private OnImagePickCompleteListener completeListener;

    private View rootView;
    private View maskerView;
    private RecyclerView contentRecyclerView;
    private RecyclerView folderRecyclerView;
    private TextView folderTime;

    private PickerItemAdapter itemAdapter;
    private PickerFolderAdapter folderAdapter;
    private GridLayoutManager gridLayoutManager;

    private FrameLayout titleBarContainer;
    private FrameLayout contentContainer;
    private FrameLayout bottomBarContainer;


    /**
     * Points directly at the current set's imageItems list after a load, so the removals done by
     * the dialogs also change that set's own list.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Both positions keep their previous value when the chosen set's name is not found in the
     * matching list of imageSetGroup.
     */
    private int timePosition;
    private int sizePosition;
    /**
     * Keeps the plain, time-ordered and size-ordered set lists so switchMediaSet can swap between
     * them without reloading.
     */
    private ImageSetGroup imageSetGroup;
    /**
     * The list shown in the folder list; toggleFolderList always passes index 0 to the base class,
     * and addImageSet inserts at index 1 to keep that first entry in place.
     */
    private List<ImageSet> imageSets = new ArrayList<>();
    private ImageSet currentImageSet;

    /**
     * Set by openPrivacyBoxPicker just before navigateToVip reads it, so it reflects the last
     * import tap.
     */
    private String pageScene;

    /**
     * Shows the date label only while the grid is moving and fades it out once scrolling stops,
     * updating its text from the first visible item.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both take the else
            // branch.
            if (newState == 0) {
                // The visibility checks keep the fade from restarting when the state moves from
                // dragging to settling.
                if (folderTime.getVisibility() == View.VISIBLE) {
                    folderTime.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.picker_fade_out);
                    folderTime.startAnimation(animation);
                }
            } else {
                if (folderTime.getVisibility() == View.GONE) {
                    folderTime.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.picker_fade_in);
                    folderTime.startAnimation(animation);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (imageItems != null){
                try {
                    // With no visible rows the layout manager returns -1, and get(-1) throws into
                    // the same catch, leaving the label text unchanged.
                    ImageItem imageItem = imageItems.get(gridLayoutManager.findFirstVisibleItemPosition());
                    folderTime.setText(imageItem.getTimeFormat());
                } catch (Exception e) {
                    // the first visible position may be out of range while the list changes
                }
            }
        }
    };

    /**
     * Call before the view is created so that argument errors and pick results have a receiver.
     */
    public void setCompleteListener(@NonNull OnImagePickCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Opens the single-item editor; when it reports back, its list replaces the whole selection
     * and is forwarded at once through notifyPickComplete.
     */
    private void launchImagePicker(ImageItem item) {
        ImagePicker.openEditor(getActivity(), presenter, selectConfig, item, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // The selection is cleared and refilled rather than reassigned, so the list object
                // given to itemAdapter at construction stays the same one.
                selectList.clear();
                selectList.addAll(items);
                itemAdapter.notifyDataSetChanged();
                notifyPickComplete();
            }
        });
    }


    @Override
    protected void onLoadMediaItemsComplete(@Nullable ImageSet imageSet) {
        // Aliases the set's own list instead of copying it; later removeAll calls on imageItems
        // therefore shrink the set as well.
        imageItems = imageSet.imageItems;
        Timber.tag(Logger.acan).d("MultiImageEditorFragment  loadMediaItemsComplete imageItems  : " + imageItems.size());
        bindImageSet(imageSet);
        itemAdapter.refreshData(imageItems);

    }


    /**
     * Picks which set list to show, or shows the empty-media tip and stops, leaving the folder
     * list unchanged. Select mode 4 uses the time-ordered sets and requires both the time and size
     * lists to exist. Other modes need at least one set, and a lone set with count 0 also counts
     * as empty: a group of one set with count 0 shows the tip. When a list is accepted, the first
     * set is loaded without opening the folder list.
     */
    @Override
    protected void onLoadMediaSetsComplete(ImageSetGroup imageSetGroup) {
        this.imageSetGroup = imageSetGroup;

        if (getSelectConfig().getSelectMode() == 4) {
            if (imageSetGroup.getSizeImageSets() == null || imageSetGroup.getTimeImageSets() == null) {
                showTip(getString(R.string.picker_str_tip_media_empty));
                return;
            }
            imageSets = imageSetGroup.getTimeImageSets();
        } else {
            if (imageSetGroup.getImageSets() == null || imageSetGroup.getImageSets().size() == 0 ||
                    (imageSetGroup.getImageSets().size() == 1 && imageSetGroup.getImageSets().get(0).count == 0)) {
                showTip(getString(R.string.picker_str_tip_media_empty));
                return;
            }
            imageSets = imageSetGroup.getImageSets();
        }
        folderAdapter.refreshData(imageSets);
        // toggle is false because this is the first load, not a tap in the folder list.
        selectImageSet(0,false);
    }

    /**
     * Returns true only when both the presenter and the config are present. With no arguments
     * bundle it returns false and reports nothing. The presenter is checked first, so when both
     * are missing only its error code is sent.
     */
    private boolean initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectConfig = (EditorSelectConfig) bundle.getSerializable("EditorSelectConfig_Editor");
            presenter = (IPickerPresenter) bundle.getSerializable("IPickerPresenter_Editor");
            if (presenter == null) {
                PickerHelper.notifyError(completeListener, PickerError.PRESENTER_NOT_FOUND.getCode());
                return false;
            }
            if (selectConfig == null) {
                PickerHelper.notifyError(completeListener, PickerError.SELECT_CONFIG_NOT_FOUND.getCode());
                return false;
            }
            return true;
        } else
            return false;
    }

    /**
     * Makes the set at the given index current, records the index in the time and size positions,
     * and loads its items. Each position is set to the index in imageSets, not to an index inside
     * the other list; if several sets share the name, the last match decides. Example: choosing
     * index 2, named X, while X appears in both lists sets timePosition and sizePosition to 2, and
     * both values are stored on the set.
     */
    private void selectImageSet(int mCurrentPosition, boolean isToggle) {
        currentImageSet = imageSets.get(mCurrentPosition);

        for (ImageSet item : imageSetGroup.getTimeImageSets()) {
            if (item.name.equals(currentImageSet.name)) {
                timePosition = mCurrentPosition;
            }
        }

        for (ImageSet item : imageSetGroup.getSizeImageSets()) {
            if (item.name.equals(currentImageSet.name)) {
                sizePosition = mCurrentPosition;
            }
        }

        currentImageSet.timePosition = timePosition;
        currentImageSet.sizePosition = sizePosition;

        // Only a tap in the folder list passes true, which closes the list after the choice.
        if (isToggle) {
            toggleFolderList();
        }
        // Clearing every flag before marking the current set keeps exactly one entry in imageSets
        // highlighted.
        for (ImageSet imageSet : imageSets) {
            imageSet.isSelected = false;
        }
        currentImageSet.isSelected = true;
        folderAdapter.notifyDataSetChanged();
        // With showCameraInAllMedia enabled, the camera cell appears only for the all-media set;
        // with it disabled, the showCamera setting is left as it was.
        if (currentImageSet.isAllMedia()) {
            if (selectConfig.isShowCameraInAllMedia()) {
                selectConfig.setShowCamera(true);
            }
        } else {
            if (selectConfig.isShowCameraInAllMedia()) {
                selectConfig.setShowCamera(false);
            }
        }
        loadMediaItemsFromSet(currentImageSet);
    }

    /**
     * Needs the adapter from setupRecyclerViews, so it runs after it; folder taps go through
     * selectImageSet with toggle true.
     */
    private void bindListeners() {
        maskerView.setOnClickListener(this);
        contentRecyclerView.addOnScrollListener(scrollListener);
        folderAdapter.setOnFolderSelectedListener(new PickerFolderAdapter.OnFolderSelectedListener() {
            @Override
            public void onFolderSelected(ImageSet imageSet, int position) {
                selectImageSet(position, true);
            }
        });
    }

    /**
     * Registers for the bus events handled by onToHomeEvent and onVipSuccessEvent. The views must
     * be found before setup, and setupRecyclerViews must run before bindListeners because the
     * listeners need its adapters. The presenter, config and uiConfig must already be set, which
     * onViewCreated ensures.
     */
    private void initViews() {
        EventBusManager.getInstance().register(this);
        maskerView = rootView.findViewById(R.id.v_masker);
        contentRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        folderRecyclerView = rootView.findViewById(R.id.mSetRecyclerView);
        folderTime = rootView.findViewById(R.id.tv_time);
        folderTime.setVisibility(View.GONE);


        titleBarContainer = (FrameLayout) rootView.findViewById(R.id.titleBarContainer);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.contentContainer);
        bottomBarContainer = (FrameLayout) rootView.findViewById(R.id.bottomBarContainer);


        setupRecyclerViews();
        setupBars();
        bindListeners();

        refreshBarState();
    }

    /**
     * Opens the membership page through the router, passing the pageScene set by the import tap
     * and whether video ads may be shown according to the config.
     */
    private void navigateToVip() {
        boolean isShowVipOrAds = selectConfig.isShowVipOrAds();
        ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                .withString("pageFunction", "FUNCTION_BXX").withString("pageScene", pageScene).withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrome_safebox")
                .withBoolean("showVideoAds", isShowVipOrAds)
                .navigation(getContext());
    }

    /**
     * The grid adapter starts with an empty item list and gets its data only through refreshData
     * after a set loads. It shares selectList, starts outside select mode, and uses stable ids.
     */
    private void setupRecyclerViews() {

        folderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderAdapter = new PickerFolderAdapter(presenter, uiConfig);
        folderRecyclerView.setAdapter(folderAdapter);
        folderAdapter.refreshData(imageSets);

        itemAdapter = new PickerItemAdapter(selectList, new ArrayList<>(), selectConfig, presenter, uiConfig);
        itemAdapter.setSelectMode(false);
        itemAdapter.setHasStableIds(true);
        itemAdapter.setOnItemActionListener(this);
        gridLayoutManager = new GridLayoutManager(hostActivity, selectConfig.getColumnCount());

        // Turning off change animations and their duration stops the grid from cross-fading every
        // cell on each notifyDataSetChanged during selection.
        if (contentRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) contentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            contentRecyclerView.getItemAnimator().setChangeDuration(0);
        }
        contentRecyclerView.setLayoutManager(gridLayoutManager);
        contentRecyclerView.setAdapter(itemAdapter);
    }

    /**
     * Inflates the top, middle and bottom controller views into their containers through the base
     * class and hands the folder list and mask to it for layout.
     */
    private void setupBars() {
        contentRecyclerView.setBackgroundColor(uiConfig.getPickerBackgroundColor());
        titleBar = inflateControllerView(titleBarContainer, true, false, uiConfig);
        contentBar = inflateControllerView(contentContainer, false, false, uiConfig);
        bottomBar = inflateControllerView(bottomBarContainer, false, true, uiConfig);
        initFolderListLayout(folderRecyclerView, maskerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.picker_activity_editor, container, false);
        return rootView;
    }

    /**
     * Order matters here. hostActivity is needed by the animations, initArguments must succeed
     * before anything else, and uiConfig must exist before initViews. The last image list is then
     * restored into the selection before the media sets load, so earlier picks appear selected.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostActivity = getActivity();
        if (initArguments()) {
            // Resets the shared original-image flag on ImagePicker to this config's default each
            // time the page opens; notifyPickComplete later copies it onto every picked item.
            ImagePicker.isOriginalImage = selectConfig.isDefaultOriginal();
            uiConfig = presenter.getUiConfig(getSafeActivity());
            prepareUi();
            initViews();
            if (selectConfig.getLastImageList() != null) {
                selectList.addAll(selectConfig.getLastImageList());
            }
            loadMediaSets();
            refreshBarState();
        }
    }

    /**
     * These three getters return values that are set only after initArguments succeeds and
     * onViewCreated runs.
     */
    @NonNull
    @Override
    protected IPickerPresenter getPresenter() {
        return presenter;
    }

    @NonNull
    @Override
    protected BaseSelectConfig getSelectConfig() {
        return selectConfig;
    }

    @NonNull
    @Override
    protected PickerUiConfig getUiConfig() {
        return uiConfig;
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one; the mask is the only view handled,
        // and a tap on it closes the folder list.
        if (isFastClick()) {
            return;
        }

        if (v == maskerView) {
            toggleFolderList();
        }
    }

    /**
     * Finishes the host activity when the go-home event arrives on the main thread.
     */
    @Subscriber(tag = "finishpage_to_home_message", mode = ThreadMode.MAIN)
    public void onToHomeEvent(EventMessage message) {
        this.getActivity().finish();
    }

    /**
     * After a successful membership purchase, later import taps in openPrivacyBoxPicker skip the
     * membership page because isVip is now true, and the membership icon is hidden.
     */
    @Subscriber(tag = "safebox_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(EventMessage message) {
        Timber.tag("dbg3").d("selectConfig.isShowVipIcon111() : " + selectConfig.isShowVipIcon());
        selectConfig.setVip(true);
        selectConfig.setShowVipIcon(false);
    }

    /**
     * Replaces the selection with the given list and rebinds the current set's items, then updates
     * the bars.
     */
    public void replaceImageItems(List<ImageItem> list) {
        selectList.clear();
        selectList.addAll(list);
        itemAdapter.refreshData(imageItems);
        refreshBarState();
    }


    /**
     * From the grid, the whole current set is previewed starting at the tapped position. Otherwise
     * only the selection is previewed, and an empty selection does nothing. A full-update result
     * replaces the selection and redraws. Any other result updates the selection and reports
     * completion right away.
     */
    @Override
    protected void openPreview(boolean isFromItems, int position) {
        if (!isFromItems && (selectList == null || selectList.size() == 0)) {
            return;
        }
        EditorImagePreviewActivity.preview(getActivity(), isFromItems ? currentImageSet : null, selectList,
                selectConfig, presenter, position,
                new EditorImagePreviewActivity.PreviewResultListener() {
                    @Override
                    public void onResult(ArrayList<ImageItem> list, boolean isUpdateAll) {
                        if (isUpdateAll) {
                            replaceImageItems(list);
                        } else {
                            selectList.clear();
                            selectList.addAll(list);
                            itemAdapter.notifyDataSetChanged();
                            notifyPickComplete();
                        }
                    }
                });
    }


    /**
     * Check-all selects every item in allItems; unchecking leaves the selection empty. The
     * config's flag follows the choice so the bars show the right state.
     */
    @Override
    protected void onCheckAllChanged(boolean isCheckAll) {
        selectList.clear();
        if (isCheckAll) {
            selectConfig.setCheckAll(true);
            selectList.addAll(allItems);
        } else {
            selectConfig.setCheckAll(false);
        }
        itemAdapter.notifyDataSetChanged();
        refreshBarState();
    }

    /**
     * Results are sent only when a presenter exists, the presenter does not take over the
     * completion, and a listener is set. Every selected item is first stamped with the shared
     * original-image flag, and selectList itself is passed on.
     */
    @Override
    protected void notifyPickComplete() {
        if (presenter != null
                && !presenter.interceptPickerCompleteClick(getSafeActivity(), selectList, selectConfig)
                && completeListener != null) {
            for (ImageItem item : selectList) {
                item.isOriginalImage = ImagePicker.isOriginalImage;
            }
            completeListener.onImagePickComplete(selectList);
        }
    }


    @Override
    protected void showDeleteDialog() {
        // Video wording is used only when the scan path equals the video directory; any other path
        // gets the picture wording.
        boolean isVideoType = false;
        if (!selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_DIR) && selectConfig.getScanPath().equals(ScanPathConstants.VIDEO_DIR)) {
            isVideoType = true;
        }
        // Confirmed deletion removes the selected items from both the current set's list and
        // allItems, redraws, and asks the file manager to delete them. The selection is cleared
        // only after that call, so the manager receives the full selection.
        Dialog dialog = new ConfirmDialog(getActivity(),
                0, getResources().getString(R.string.picker_delect_dialog),
                getResources().getString(R.string.picker_alert_dialog_cansel),
                isVideoType ? getResources().getString(R.string.picker_delect_dialog_video_title) : getResources().getString(R.string.picker_delect_dialog_title),
                getResources().getString(R.string.picker_delect_dialog_info),
                new DialogCallback() {
                    @Override
                    public void onCancel(Object o) {

                    }

                    @Override
                    public void onConfirm(Object o) {
                        ToastUtils.showLong(getContext().getResources().getString(R.string.picker_delete_toast));
                        imageItems.removeAll(selectList);
                        allItems.removeAll(selectList);
                        itemAdapter.notifyDataSetChanged();
                        MediaFileManager.getInstance(getContext()).deleteItems(selectList);
                        selectList.clear();
                        refreshBarState();
                    }

                    @Override
                    public void onClose(Object o) {

                    }
                });
        // Styles the status bar for the dialog with a light color and dark icons before it is
        // shown.
        ImmersionBar.with(getActivity(), dialog, "chooseDelete").
                statusBarColor(R.color.public_color_F8F8FF).
                statusBarDarkFont(true, 0.2f).
                init();
        // Avoids calling show twice on the same dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same layout as the delete dialog, but moves the selected items out instead of deleting them.
     */
    @Override
    protected void showRemoveDialog() {
        boolean isVideoType = false;
        if (!selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_DIR) && selectConfig.getScanPath().equals(ScanPathConstants.VIDEO_DIR)) {
            isVideoType = true;
        }
        Dialog dialog = new ConfirmDialog(getActivity(),
                2, getResources().getString(R.string.picker_out_dialog),
                getResources().getString(R.string.picker_alert_dialog_cansel),
                isVideoType ? getResources().getString(R.string.picker_out_dialog_video_title) : getResources().getString(R.string.picker_out_dialog_title),
                isVideoType ? getResources().getString(R.string.picker_out_dialog_video_info) : getResources().getString(R.string.picker_out_dialog_info),
                new DialogCallback() {
                    @Override
                    public void onCancel(Object o) {

                    }

                    @Override
                    public void onConfirm(Object o) {
                        // The selection is copied first because it is cleared before the lists are
                        // pruned and before the move, which both still need the items.
                        ArrayList<ImageItem> data = new ArrayList<>();
                        data.addAll(selectList);
                        selectList.clear();
                        imageItems.removeAll(data);
                        allItems.removeAll(data);
                        itemAdapter.notifyDataSetChanged();
                        refreshBarState();
                        if (data.size() > 0) {
                            // The move runs only for a non-empty selection; the first argument is
                            // true only when the scan path is the image directory.
                            MediaFileManager.getInstance(getContext()).moveOutItems(selectConfig.getScanPath().equals(ScanPathConstants.IMAGE_DIR), selectConfig.isShowVideo(), data);
                        }
                    }

                    @Override
                    public void onClose(Object o) {

                    }
                });
        ImmersionBar.with(getActivity(), dialog, "chooseDelete").
                statusBarColor(R.color.public_color_F8F8FF).
                statusBarDarkFont(true, 0.2f).
                init();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * For media set list types 2 and 3, the current set's remaining items are reported before the
     * base class handles back, not the selection. For example, after moving out two of ten items,
     * the listener receives the eight that are left.
     */
    @Override
    public boolean onBackPressed() {
        if (selectConfig.getMediaSetListType() == 2 ||
                selectConfig.getMediaSetListType() == 3) {
            if (completeListener != null) {
                Timber.tag(Logger.acan).d("MultiImageEditorFragment  onBackPressed  !!! : " + imageItems.size());
                completeListener.onImagePickComplete(imageItems);
            }

        }
        return super.onBackPressed();
    }

    /**
     * Ignores null or empty sets and sets already in the list; new ones go in at index 1 so the
     * first entry keeps its place.
     */
    @Override
    protected void addImageSet(@Nullable ImageSet imageSet) {
        if (imageSet != null && imageSet.imageItems != null && imageSet.imageItems.size() > 0) {
            if (!imageSets.contains(imageSet)) {
                imageSets.add(1, imageSet);
                folderAdapter.refreshData(imageSets);
            }
        }
    }

    /**
     * Type 1 shows the time-ordered sets and type 2 the size-ordered ones; any other value keeps
     * the current list. In every case, check-all and the selection are cleared and the folder list
     * is toggled. Items are not reloaded here.
     */
    @Override
    protected void switchMediaSet(int type) {
        if (type == 1) {
            imageSets = imageSetGroup.getTimeImageSets();
        } else if (type == 2) {
            imageSets = imageSetGroup.getSizeImageSets();
        }

        selectConfig.setCheckAll(false);
        selectList.clear();

        folderAdapter.refreshData(imageSets);
        toggleFolderList();
        refreshBarState();

    }


    @Override
    protected boolean onSelectModeChanged(boolean isSelectMode) {
        // Leaving select mode also empties the selection; both directions redraw the grid so the
        // check marks follow the mode.
        itemAdapter.setSelectMode(isSelectMode);
        if (!isSelectMode) {
            selectList.clear();
            refreshBarState();
        }
        itemAdapter.notifyDataSetChanged();
        return super.onSelectModeChanged(isSelectMode);
    }

    /**
     * Opens or closes the folder list depending on its current visibility. The mask follows the
     * list, and the animation depends on whether the list is set to come from the bottom.
     */
    @Override
    protected void toggleFolderList() {
        if (folderRecyclerView.getVisibility() == View.GONE) {
            onFolderListToggle(imageSets.get(0), true);
            maskerView.setVisibility(View.VISIBLE);
            folderRecyclerView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(hostActivity, uiConfig.isShowFromBottom() ? R.anim.picker_show2bottom : R.anim.picker_anim_in);
            folderRecyclerView.setAnimation(animation);
        } else {
            onFolderListToggle(imageSets.get(0), false);
            maskerView.setVisibility(View.GONE);
            folderRecyclerView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(hostActivity, uiConfig.isShowFromBottom() ? R.anim.picker_hide2bottom : R.anim.picker_anim_up);
            folderRecyclerView.setAnimation(animation);
        }
    }


    /**
     * Select mode 3 opens the editor for the item, and mode 0 picks it alone and completes. In
     * other modes the item is first added to the set lists and the grid, for example a new
     * capture, and then toggled at position 0.
     */
    @Override
    public void onSelectItem(@Nullable ImageItem imageItem) {
        if (selectConfig.getSelectMode() == 3) {
            launchImagePicker(imageItem);
            return;
        }

        if (selectConfig.getSelectMode() == 0) {
            selectSingleAndComplete(imageItem);
            return;
        }

        addItemToSets(imageSets, imageItems, imageItem);
        itemAdapter.refreshData(imageItems);
        folderAdapter.refreshData(imageSets);
        toggleItemSelection(imageItem, 0);
    }

    /**
     * In select mode 0 with a maximum of one and an existing selection, a tap acts as a radio
     * choice. With {A} selected, tapping B gives {B} and tapping A gives {}. Otherwise the tap
     * passes the disabled-item and presenter checks and then toggles the item. Afterwards
     * check-all is on only when allItems is non-empty and every item is selected: 5 items with 5
     * selected gives true, and 0 items gives false.
     */
    @Override
    public void toggleItemSelection(ImageItem imageItem, int position) {
        if (selectConfig.getSelectMode() == 0
                && selectConfig.getMaxCount() == 1 && selectList != null && selectList.size() > 0) {
            if (selectList.contains(imageItem)) {
                selectList.clear();
            } else {
                selectList.clear();
                selectList.add(imageItem);
            }
        } else {
            if (interceptClickDisableItem(position, true)) {
                return;
            }
            // The presenter can take over taps only outside select mode; inside select mode a tap
            // always toggles.
            if (!itemAdapter.isSelectMode()
                    && presenter.interceptItemClick(getSafeActivity(),
                    imageItem, selectList, imageItems, selectConfig, itemAdapter, true, this)) {
                return;
            }
            if (selectList.contains(imageItem)) {
                selectList.remove(imageItem);
            } else {
                selectList.add(imageItem);
            }
        }
        itemAdapter.notifyDataSetChanged();
        if (allItems.size() > 0 && allItems.size() == selectList.size()) {
            selectConfig.setCheckAll(true);
        } else {
            selectConfig.setCheckAll(false);
        }
        refreshBarState();

    }

    @Override
    public void onClickItem(ImageItem imageItem, int position, int itemType) {

        Timber.tag(Logger.acan).d("MultiImageEditorFragment  onClickItem \u5217\u8868\u70b9\u51fb\u56de\u8c03 : " + selectConfig);
        // the import and camera entries take the first positions, so shift the position past them

        if (selectConfig.isShowImport() && --position < 0) {
            openPrivacyBoxPicker();
            return;
        }

        if (selectConfig.isShowCamera() && --position < 0) {
            // The camera opens only when the presenter does not handle the tap itself.
            if (!presenter.interceptCameraClick(getSafeActivity(), this)) {
                openCamera();
            }
            return;
        }

        if (interceptClickDisableItem(position, false)) {
            return;
        }
        contentRecyclerView.setTag(imageItem);
        // In select mode 3, GIFs and videos complete as a single pick because only other items are
        // sent to the editor.
        if (selectConfig.getSelectMode() == 3) {
            if (imageItem.isGif() || imageItem.isVideo()) {
                selectSingleAndComplete(imageItem);
                return;
            }
            launchImagePicker(imageItem);

        } else {
            if (!itemAdapter.isSelectMode()
                    && presenter.interceptItemClick(getSafeActivity(),
                    imageItem, selectList, imageItems, selectConfig, itemAdapter, false, this)) {
                return;
            }
            // The checks run in order: a video with auto-complete enabled, then a single pick with
            // auto-complete when the maximum is at most one, then a video that may not be
            // previewed, which shows a tip. Only after those does the preview open, if previews
            // are enabled, at the already shifted position.
            if (imageItem.isVideo() && selectConfig.isVideoSinglePickAndAutoComplete()) {
                selectSingleAndComplete(imageItem);
            } else if (selectConfig.getMaxCount() <= 1 && selectConfig.isSinglePickAutoComplete()) {
                selectSingleAndComplete(imageItem);
            } else if (imageItem.isVideo() && !selectConfig.isCanPreviewVideo()) {
                showTip(getActivity().getString(R.string.picker_str_tip_cant_preview_video));
            } else {
                if (selectConfig.isPreview()) {
                    openPreview(true, position);
                }
            }
        }

    }

    /**
     * Records an analytics event for the tap and sets pageScene for the media type. When the user
     * is a member or the stored free count is above 0, it opens the import dialog with mode 3 for
     * video or 2 for pictures. Otherwise it opens the membership page. A missing stored count
     * reads as 0.
     */
    protected void openPrivacyBoxPicker() {
        Timber.tag("dbg3").d("MultiImageEditorFragment  selectConfig.isVip() : " + selectConfig.isVip());
        int remainingFreeCount = PrefsUtil.getInstance()
                .getInt(AdKeys.publicRewardTimeForSafeboxIsuser, 0);
        if (selectConfig.isShowVideo()) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_video_click_pick");
            pageScene = "FUNCTIONINFOTYPE_BXX_VIDEO";
            if (selectConfig.isVip() || remainingFreeCount > 0) {
                ARouter.getInstance().
                        build("/safebox/ImportDialogActivity").
                        withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).
                        navigation(getContext());
            } else {
                navigateToVip();
            }
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_picture_click_add");
            pageScene = "FUNCTIONINFOTYPE_BXX_PIC";
            if (selectConfig.isVip() || remainingFreeCount > 0) {
                ARouter.getInstance().
                        build("/safebox/ImportDialogActivity").
                        withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2).
                        navigation(getContext());
            } else {
                navigateToVip();
            }
        }
    }
}
