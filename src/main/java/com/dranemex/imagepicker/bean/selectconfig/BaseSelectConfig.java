package com.dranemex.imagepicker.bean.selectconfig;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * What a picker lists and how picking behaves. Select mode 0 completes with one item, 3 opens the
 * editor on a tap, 4 lists the folders by time; the media-set list type is the caller's intercept
 * mode (2 the safe box's pictures, 3 its videos). A picker with a scan path lists that folder (under
 * the external storage root) instead of the media store.
 */
public class BaseSelectConfig implements Serializable {
    private int maxCount = Integer.MAX_VALUE;
    private int selectMode;
    private int columnCount = 4;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private boolean showCamera;
    private boolean preview = true;
    private boolean autoComplete;
    private boolean singlePick;
    private boolean videoSinglePick;
    private boolean defaultOriginal;
    private boolean showCheckBox = true;
    private boolean statusBarTint;
    private long maxVideoDuration = Long.MAX_VALUE;
    private long minVideoDuration;
    private String scanPath;
    private int mediaSetListType;
    private boolean checkAll;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    /** True when any listed type is a video type. */
    public boolean isShowVideo() {
        for (MimeType type : mimeTypes) {
            if (type.isVideo()) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** The camera entry is never tied to the set of all media here. */
    public boolean isShowCameraInAllMedia() {
        return false;
    }

    /** The import entry leads the grid of a scanned (safe box) folder. */
    public boolean isShowImport() {
        return scanPath != null;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isCanPreviewVideo() {
        return true;
    }

    public void setAutoComplete(boolean autoComplete) {
        this.autoComplete = autoComplete;
    }

    public void setSinglePick(boolean singlePick) {
        this.singlePick = singlePick;
    }

    public boolean isSinglePickAutoComplete() {
        return singlePick && autoComplete;
    }

    public void setVideoSinglePick(boolean videoSinglePick) {
        this.videoSinglePick = videoSinglePick;
    }

    public boolean isVideoSinglePickAndAutoComplete() {
        return videoSinglePick && autoComplete;
    }

    public boolean isDefaultOriginal() {
        return defaultOriginal;
    }

    public void setDefaultOriginal(boolean defaultOriginal) {
        this.defaultOriginal = defaultOriginal;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean isStatusBarTint() {
        return statusBarTint;
    }

    public void setStatusBarTint(boolean statusBarTint) {
        this.statusBarTint = statusBarTint;
    }

    public long getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public void setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public long getMinVideoDuration() {
        return minVideoDuration;
    }

    public void setMinVideoDuration(long minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public String getScanPath() {
        return scanPath;
    }

    public void setScanPath(String scanPath) {
        this.scanPath = scanPath;
    }

    public int getMediaSetListType() {
        return mediaSetListType;
    }

    public void setMediaSetListType(int mediaSetListType) {
        this.mediaSetListType = mediaSetListType;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    /** No earlier selection is carried into a picker. */
    public ArrayList<ImageItem> getLastImageList() {
        return null;
    }
}
