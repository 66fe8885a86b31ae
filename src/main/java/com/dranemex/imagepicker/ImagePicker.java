/*
 * PickerBuilder writes every setting into one EditorSelectConfig. Its pick method hands that
 * config and the presenter to a new MultiImageEditorFragment through the fragment's arguments
 * bundle and places the fragment over the activity's content view. openEditor skips the picker: it
 * previews a single item and passes it to the listener only for a result that is not an update-all
 * and holds items. The two provide methods only delegate to MediaSetsDataSource and
 * MediaItemsDataSource, so loading and callbacks happen there. The static isOriginalImage flag is
 * one value shared by the whole process.
 */
package com.dranemex.imagepicker;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.activity.editor.MultiImageEditorFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.MediaItemsDataSource;
import com.dranemex.imagepicker.data.MediaSetsDataSource;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Entry to the picker: a builder that opens it in an activity, the single-item editor, and the
 * media-store loaders.
 */
public class ImagePicker {
    /** Whether picked pictures are sent at original size; each picker resets it from its config. */
    public static boolean isOriginalImage;

    /**
     * Each call returns a fresh builder with its own new config, so settings from one picker never
     * carry over into the next.
     */
    public static PickerBuilder withPresenter(IPickerPresenter presenter) {
        return new PickerBuilder(presenter);
    }

    /** Shows item on its own; finishing there completes with it. */
    public static void openEditor(Activity activity, IPickerPresenter presenter, EditorSelectConfig config, ImageItem item,
                                  final OnImagePickCompleteListener listener) {
        // The preview works on a list, so the one item is wrapped in a new list of size one.
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The second argument is passed as null. The outcome arrives through the listener below,
        // not as a return value.
        EditorImagePreviewActivity.preview(activity, null, items, config, presenter, 0,
                new EditorImagePreviewActivity.PreviewResultListener() {
                    @Override
                    public void onResult(ArrayList<ImageItem> list, boolean isUpdateAll) {
                        // A result with isUpdateAll true is dropped whatever the list holds, and
                        // so is an empty list. For example, isUpdateAll false with the one item
                        // returned calls onImagePickComplete with that list of size one. listener
                        // is dereferenced only here, so it must be non-null by the time such a
                        // result arrives.
                        if (!isUpdateAll && !list.isEmpty()) {
                            listener.onImagePickComplete(list);
                        }
                    }
                });
    }

    /**
     * Only forwards to MediaSetsDataSource.load; the sets reach provider however that method
     * delivers them.
     */
    public static void provideMediaSets(FragmentActivity activity, Set<MimeType> mimeTypeSet,
                                        MediaSetsDataSource.MediaSetProvider provider) {
        MediaSetsDataSource.load(activity, mimeTypeSet, provider);
    }

    /**
     * All six arguments go unchanged to MediaItemsDataSource.load. This method does no checking of
     * its own, for instance on preloadSize.
     */
    public static void provideMediaItemsFromSetWithPreload(FragmentActivity activity, ImageSet set, Set<MimeType> mimeTypeSet,
                                                           int preloadSize,
                                                           MediaItemsDataSource.MediaItemPreloadProvider preloadProvider,
                                                           MediaItemsDataSource.MediaItemProvider provider) {
        MediaItemsDataSource.load(activity, set, mimeTypeSet, preloadSize, preloadProvider, provider);
    }

    /**
     * Collects a picker's settings; pick shows the picker over the activity's content.
     */
    public static class PickerBuilder {
        /**
         * pick stores this presenter in a Bundle with putSerializable, which accepts only a
         * Serializable, so IPickerPresenter values must be serializable.
         */
        private final IPickerPresenter presenter;
        /**
         * Every setter writes here and returns this builder, so calls chain. The last call to a
         * setter wins: setMaxCount(9) then setMaxCount(3) leaves 3.
         */
        private final EditorSelectConfig config = new EditorSelectConfig();

        PickerBuilder(IPickerPresenter presenter) {
            this.presenter = presenter;
        }

        public PickerBuilder setMaxCount(int maxCount) {
            config.setMaxCount(maxCount);
            return this;
        }

        public PickerBuilder setSelectMode(int selectMode) {
            config.setSelectMode(selectMode);
            return this;
        }

        public PickerBuilder setVideoSinglePick(boolean videoSinglePick) {
            config.setVideoSinglePick(videoSinglePick);
            return this;
        }

        public PickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
            config.setMimeTypes(mimeTypes);
            return this;
        }

        public PickerBuilder setColumnCount(int columnCount) {
            config.setColumnCount(columnCount);
            return this;
        }

        /**
         * Stored as the config's scan path.
         */
        public PickerBuilder setScanDir(String scanDir) {
            config.setScanPath(scanDir);
            return this;
        }

        /**
         * Stored as the config's media-set list type; code that reads the config sees it under
         * that name, not as an intercept mode.
         */
        public PickerBuilder setInterceptMode(int interceptMode) {
            config.setMediaSetListType(interceptMode);
            return this;
        }

        public PickerBuilder setPreview(boolean preview) {
            config.setPreview(preview);
            return this;
        }

        public PickerBuilder setAutoComplete(boolean autoComplete) {
            config.setAutoComplete(autoComplete);
            return this;
        }

        public PickerBuilder setVip(boolean vip) {
            config.setVip(vip);
            return this;
        }

        public PickerBuilder setEitherOr(boolean eitherOr) {
            config.setEitherOr(eitherOr);
            return this;
        }

        public PickerBuilder setPrivacyMode(boolean privacyMode) {
            config.setPrivacyMode(privacyMode);
            return this;
        }

        /**
         * Sets only the config's default original flag; ImagePicker.isOriginalImage is not touched
         * here.
         */
        public PickerBuilder setOriginal(boolean original) {
            config.setDefaultOriginal(original);
            return this;
        }

        public PickerBuilder setShowCheckBox(boolean showCheckBox) {
            config.setShowCheckBox(showCheckBox);
            return this;
        }

        public PickerBuilder setSinglePick(boolean singlePick) {
            config.setSinglePick(singlePick);
            return this;
        }

        public PickerBuilder showCamera(boolean showCamera) {
            config.setShowCamera(showCamera);
            return this;
        }

        public PickerBuilder setMaxVideoDuration(long duration) {
            config.setMaxVideoDuration(duration);
            return this;
        }

        public PickerBuilder setMinVideoDuration(long duration) {
            config.setMinVideoDuration(duration);
            return this;
        }

        public PickerBuilder setStatusBarTint(boolean statusBarTint) {
            config.setStatusBarTint(statusBarTint);
            return this;
        }

        // The picker has one look: item and preview styles, watermark, cover, slide switch,
        // placeholder and page-change provider are taken and left as they are.

        public PickerBuilder setItemStyle(int itemStyle) {
            return this;
        }

        public PickerBuilder setPreviewStyle(int previewStyle) {
            return this;
        }

        public PickerBuilder setWatermark(boolean watermark) {
            return this;
        }

        public PickerBuilder setShowCover(boolean showCover) {
            return this;
        }

        public PickerBuilder setSlideSwitch(boolean slideSwitch) {
            return this;
        }

        /**
         * The argument is never read, so null is accepted.
         */
        public PickerBuilder setPlaceholder(Object placeholder) {
            return this;
        }

        public PickerBuilder setPageChangeProvider(Object provider) {
            return this;
        }

        /**
         * Shows the picker over activity's content. In privacy mode the safe box's import entry
         * carries the VIP badge while the user is not VIP.
         */
        public void pick(FragmentActivity activity, OnImagePickCompleteListener listener) {
            // Worked out at pick time from the final settings, so the order of setPrivacyMode and
            // setVip does not matter. Privacy true with vip false shows the icon; privacy true
            // with vip true hides it; privacy false hides it whatever vip is.
            config.setShowVipIcon(config.isPrivacyMode() && !config.isVip());
            Bundle bundle = new Bundle();
            // These two keys are the only link between this bundle and whatever reads the
            // fragment's arguments, so they must stay in step with that reader.
            bundle.putSerializable("EditorSelectConfig_Editor", config);
            bundle.putSerializable("IPickerPresenter_Editor", presenter);
            MultiImageEditorFragment fragment = new MultiImageEditorFragment();
            fragment.setArguments(bundle);
            // The listener is handed to the fragment object itself and is not part of the
            // arguments bundle.
            fragment.setCompleteListener(listener);
            // replace removes any fragments already in android.R.id.content and adds this one.
            // commitAllowingStateLoss lets pick run even after the activity has saved its state,
            // but the change may then be lost when the activity is restored. No back-stack entry
            // is added.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
