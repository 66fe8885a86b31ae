/*
 * Loads the picker's sets and items, keeps the shared selection and select mode, and wires the
 * title, sort and bottom bars that subclasses place on screen. loadMediaSets reads a scanned
 * folder on a background thread or asks the media store, then hands the group to
 * onLoadMediaSetsComplete on the main thread; loadMediaItemsFromSet caches a set's items on the
 * set, copies them into allItems and calls onLoadMediaItemsComplete. selectList and selectMode are
 * read by the bar listeners, refreshBarState and the click checks, and selectMode changes only
 * through onSelectModeChanged. Both load results are dropped once the fragment is no longer added.
 * Back presses close the folder list first, then leave select mode, then fall through to the
 * activity.
 */
package com.dranemex.imagepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.ImageSetGroup;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.manager.MediaFileManager;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.ui.PickerUiConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.jess.arms.integration.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The common part of the picker pages: loading sets and items (a scanned folder or the media
 * store), the title, folder-sort and bottom bars, select mode, and the checks that keep an item
 * from being picked.
 *
 * Title bar: back, the current set's name (opens the folder list) and one action: in a safe box
 * folder "选择", then check all / uncheck all in select mode; elsewhere "完成(n)". The sort bar (by
 * time / by size) shows with the folder list of a safe box folder; the bottom bar (move out,
 * delete) in its select mode.
 */
public abstract class EditorBaseFragment extends MultiImagePickerFragment {
    /**
     * Posts a background scan's result back to the main thread, where the view callbacks must run.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The picked items: the action button and bottom bar act only when it is non-empty,
     * refreshBarState shows its size, and interceptClickDisableItem compares its size with the
     * maximum count.
     */
    protected ArrayList<ImageItem> selectList = new ArrayList<>();
    /** The items of the current set. */
    protected ArrayList<ImageItem> allItems = new ArrayList<>();
    /**
     * Null until a subclass assigns it; bindImageSet and refreshBarState skip their work while it
     * is null.
     */
    protected View titleBar;
    protected View contentBar;
    protected View bottomBar;

    /**
     * Set by initFolderListLayout; onBackPressed reads its visibility to know whether the folder
     * list is open.
     */
    private RecyclerView folderList;
    private boolean selectMode;
    /**
     * Decides whether tapping the title name may open the folder list.
     */
    private boolean hasSets;

    @NonNull
    protected abstract IPickerPresenter getPresenter();

    @NonNull
    protected abstract BaseSelectConfig getSelectConfig();

    @NonNull
    protected abstract PickerUiConfig getUiConfig();

    /**
     * Runs on the main thread and only while the fragment is added.
     */
    protected abstract void onLoadMediaSetsComplete(ImageSetGroup imageSetGroup);

    /**
     * Runs after allItems already holds the set's items.
     */
    protected abstract void onLoadMediaItemsComplete(@Nullable ImageSet imageSet);

    protected abstract void toggleFolderList();

    protected abstract void openPreview(boolean isFromItems, int position);

    protected abstract void onCheckAllChanged(boolean isCheckAll);

    protected abstract void notifyPickComplete();

    protected abstract void showDeleteDialog();

    protected abstract void showRemoveDialog();

    protected abstract void addImageSet(@Nullable ImageSet imageSet);

    /** 1: list the sets by time, 2: by size. */
    protected abstract void switchMediaSet(int type);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback follows the view's lifecycle, so it goes away with the view and isn't added
        // twice after the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!onBackPressed()) {
                    // Without disabling itself first, the activity's onBackPressed would dispatch
                    // to this same callback again and loop forever; disabled, the press reaches
                    // the activity's default handling.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    protected Activity getSafeActivity() {
        return getActivity();
    }

    protected void prepareUi() {
        // The status bar is tinted white with dark icons only when the config asks for it.
        if (getSelectConfig().isStatusBarTint()) {
            ImmersionBar.with(getActivity()).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
        }
    }

    protected void showTip(String msg) {
        getPresenter().tip(getActivity(), msg);
    }

    protected boolean isFastClick() {
        return AppUtils.isFastClick();
    }

    protected void loadMediaSets() {
        final BaseSelectConfig config = getSelectConfig();
        // A scan path means a folder the picker reads itself, on the thread pool; without one, the
        // sets come from the media store.
        if (config.getScanPath() != null) {
            // The background task keeps only the application context, so it holds no reference to
            // the fragment's activity while it runs.
            final Context context = requireContext().getApplicationContext();
            ThreadPool.executeNormalTask(() -> {
                final ImageSetGroup group = MediaFileManager.getInstance(context).loadFolder(config.getScanPath(), config.isShowVideo());
                MAIN.post(() -> onSetsLoaded(group));
            });
        } else {
            // The media store gives only sets, so the group's two other lists are left empty.
            ImagePicker.provideMediaSets(requireActivity(), config.getMimeTypes(),
                    sets -> onSetsLoaded(new ImageSetGroup(sets, new ArrayList<>(), new ArrayList<>())));
        }
    }

    private void onSetsLoaded(ImageSetGroup group) {
        // A load can finish after the fragment was removed, and the subclass callbacks would then
        // fail on a missing activity or view.
        if (!isAdded()) {
            return;
        }
        List<ImageSet> sets = group.getImageSets();
        // Zero sets give false; one set with count 0 gives false; one set with count 5 gives true;
        // two or more sets give true whatever their counts.
        hasSets = sets.size() > 1 || (sets.size() == 1 && sets.get(0).count > 0);
        onLoadMediaSetsComplete(group);
    }

    protected void loadMediaItemsFromSet(final ImageSet set) {
        // A set whose items were loaded once is served from its cache and never queried again
        // here.
        if (set.imageItems != null) {
            onItemsLoaded(set);
            return;
        }
        ImagePicker.provideMediaItemsFromSetWithPreload(requireActivity(), set, getSelectConfig().getMimeTypes(), 40, null,
                (items, videos) -> {
                    // Caching the items on the set makes the next call for this set take the early
                    // return above.
                    set.imageItems = items;
                    onItemsLoaded(set);
                });
    }

    private void onItemsLoaded(ImageSet set) {
        if (!isAdded()) {
            return;
        }
        // The same list object is cleared and refilled rather than replaced, so any code holding a
        // reference to allItems sees the new contents.
        allItems.clear();
        allItems.addAll(set.imageItems);
        onLoadMediaItemsComplete(set);
    }

    /** Shows the set now in the grid: its name heads the title bar. */
    protected void bindImageSet(ImageSet imageSet) {
        if (titleBar != null) {
            ((TextView) titleBar.findViewById(R.id.picker_title_name)).setText(imageSet.name);
        }
    }

    /** Inflates the title (isTitle), bottom (isBottom) or sort bar into container and wires it. */
    protected View inflateControllerView(FrameLayout container, boolean isTitle, boolean isBottom, PickerUiConfig uiConfig) {
        // isTitle wins when both flags are true; with both false the sort bar is inflated.
        int layout = isTitle ? R.layout.picker_bar_title : isBottom ? R.layout.picker_bar_bottom : R.layout.picker_bar_content;
        View bar = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        // Inflating with the container as parent but not attached keeps the container's layout
        // params for the bar, then addView attaches it.
        container.addView(bar);
        if (isTitle) {
            bar.setBackgroundColor(uiConfig.getThemeColor());
            bar.findViewById(R.id.picker_title_back).setOnClickListener(v -> {
                // The back arrow follows the same order as the system back key; when nothing was
                // closed, it finishes the activity instead of handing over to the host.
                if (!onBackPressed()) {
                    requireActivity().finish();
                }
            });
            bar.findViewById(R.id.picker_title_name).setOnClickListener(v -> {
                if (hasSets) {
                    toggleFolderList();
                }
            });
            bar.findViewById(R.id.picker_title_action).setOnClickListener(v -> {
                // Three cases: outside a safe box folder it completes only when something is
                // picked; in a safe box folder it enters select mode, and once there it flips
                // check-all from the config's current flag.
                if (!getSelectConfig().isShowImport()) {
                    if (!selectList.isEmpty()) {
                        notifyPickComplete();
                    }
                } else if (!selectMode) {
                    onSelectModeChanged(true);
                } else {
                    onCheckAllChanged(!getSelectConfig().isCheckAll());
                }
            });
        } else if (isBottom) {
            // Matches the disabled state refreshBarState gives the button when nothing is
            // selected.
            bar.findViewById(R.id.picker_bottom_move_out).setOnClickListener(v -> {
                if (!selectList.isEmpty()) {
                    showRemoveDialog();
                }
            });
            bar.findViewById(R.id.picker_bottom_delete).setOnClickListener(v -> {
                if (!selectList.isEmpty()) {
                    showDeleteDialog();
                }
            });
        } else {
            bar.findViewById(R.id.picker_sort_time).setOnClickListener(v -> switchMediaSet(1));
            bar.findViewById(R.id.picker_sort_size).setOnClickListener(v -> switchMediaSet(2));
            // The sort bar starts hidden; onFolderListToggle shows it while the folder list is
            // open.
            bar.setVisibility(View.GONE);
        }
        return bar;
    }

    /** Keeps the folder list and its masker hidden until opened, at the top or (isBottom) the bottom. */
    protected void initFolderListLayout(RecyclerView folderRecyclerView, View maskerView, boolean isBottom) {
        folderList = folderRecyclerView;
        ((FrameLayout.LayoutParams) folderRecyclerView.getLayoutParams()).gravity = isBottom ? Gravity.BOTTOM : Gravity.TOP;
        folderRecyclerView.setVisibility(View.GONE);
        maskerView.setVisibility(View.GONE);
    }

    protected void onFolderListToggle(ImageSet imageSet, boolean isOpen) {
        // The sort bar shows and hides with the folder list, but only in a safe box folder.
        if (contentBar != null && getSelectConfig().isShowImport()) {
            contentBar.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    protected void refreshBarState() {
        // Until both bars exist this does nothing, and the skipped update isn't remembered, so it
        // must be called again once the bars are assigned.
        if (titleBar == null || bottomBar == null) {
            return;
        }
        BaseSelectConfig config = getSelectConfig();
        TextView action = titleBar.findViewById(R.id.picker_title_action);
        int count = selectList.size();
        if (config.isShowImport()) {
            action.setText(!selectMode ? R.string.picker_str_title_select
                    : config.isCheckAll() ? R.string.picker_str_title_uncheck_all : R.string.picker_str_title_check_all);
        } else {
            // With three items picked the text is formatted with 3 and the button is enabled; with
            // none it is disabled.
            action.setText(getString(R.string.picker_str_title_complete, count));
            action.setEnabled(count > 0);
        }
        // The bottom bar shows only in a safe box folder while in select mode; its counts below
        // are refreshed even while it is hidden.
        bottomBar.setVisibility(config.isShowImport() && selectMode ? View.VISIBLE : View.GONE);
        TextView moveOut = bottomBar.findViewById(R.id.picker_bottom_move_out);
        TextView delete = bottomBar.findViewById(R.id.picker_bottom_delete);
        moveOut.setText(getString(R.string.picker_str_move_out, count));
        delete.setText(getString(R.string.picker_str_delete, count));
        moveOut.setEnabled(count > 0);
        delete.setEnabled(count > 0);
    }

    /** Returns the new mode. */
    protected boolean onSelectModeChanged(boolean isSelectMode) {
        // Only the mode changes here; selectList is left as it is.
        selectMode = isSelectMode;
        refreshBarState();
        return selectMode;
    }

    /** Closes an open folder list, then leaves select mode; otherwise the host handles back. */
    @Override
    public boolean onBackPressed() {
        // An open folder list is closed before select mode is left, so one press undoes one step.
        if (folderList != null && folderList.getVisibility() == View.VISIBLE) {
            toggleFolderList();
            return true;
        }
        if (selectMode) {
            onSelectModeChanged(false);
            return true;
        }
        return false;
    }

    /**
     * True (with a tip) when the item at this index of the current set can't be picked: a video
     * outside the allowed length, or, for a check, one more than the maximum count.
     */
    protected boolean interceptClickDisableItem(int position, boolean isClickCheckBox) {
        // The position is an index into allItems, not an adapter position that counts the header
        // entries; an index out of range is never intercepted.
        if (position < 0 || position >= allItems.size()) {
            return false;
        }
        ImageItem item = allItems.get(position);
        BaseSelectConfig config = getSelectConfig();
        // Only videos are checked, and a duration equal to either bound passes.
        if (item.isVideo() && (item.duration > config.getMaxVideoDuration() || item.duration < config.getMinVideoDuration())) {
            showTip(getString(R.string.picker_str_tip_video_duration));
            return true;
        }
        // Only adding a new item by its check mark is limited: with a maximum of 9 and 9 picked,
        // checking a tenth shows the tip, while unchecking a picked one or a plain click passes.
        if (isClickCheckBox && !selectList.contains(item) && selectList.size() >= config.getMaxCount()) {
            showTip(getString(R.string.picker_str_tip_max_count, config.getMaxCount()));
            return true;
        }
        return false;
    }

    protected void selectSingleAndComplete(ImageItem imageItem) {
        // Any earlier picks are dropped, so exactly this item is handed to notifyPickComplete.
        selectList.clear();
        selectList.add(imageItem);
        notifyPickComplete();
    }

    /** Puts an item brought in by the presenter first in the current items and the first set. */
    protected void addItemToSets(List<ImageSet> imageSets, List<ImageItem> imageItems, ImageItem imageItem) {
        // Items compare by path, so an item already listed changes nothing, not even the count.
        if (imageItems.contains(imageItem)) {
            return;
        }
        // The item goes first in both lists; only the first set's count changes, not its cached
        // items.
        imageItems.add(0, imageItem);
        allItems.add(0, imageItem);
        if (!imageSets.isEmpty()) {
            imageSets.get(0).count++;
        }
    }

    /** Opens the camera app; the photo it saves is listed on the picker's next load. */
    protected void openCamera() {
        try {
            startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            // Without a camera app the user gets a tip instead of a crash.
            showTip(getString(R.string.picker_str_tip_no_camera));
        }
    }
}
