/*
 * Holds one picture's data for the detail dialog and loading callback: its path, name, size,
 * timestamps, an optional in-memory bitmap, and selection and hidden flags. Most values arrive
 * through setters after construction, and the overridden getters expose them to the dialog. The
 * `inMemory` flag decides whether `computeByteCount` measures the bitmap or the file on disk.
 */
package com.dranemex.module.picrestore.mvp.ui.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.picrestore.LoadingDialog;
import com.dranemex.module.picrestore.PicDetailDialog;
import com.dranemex.permissionsdk.sdk23permission.PermissionHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;

import java.io.File;

public class PicDetailInfo implements PicDetailDialog.ImageSource, LoadingDialog.LoadCallback {

    /**
     * Public and also replaceable through `setFilePath`. `computeByteCount` reads it for entries
     * that are not in memory.
     */
    public String filePath;
    public String sourcePath;
    private long lastModified;
    private int position;
    private ImageItem imageItem;
    private long duration;
    private String title;
    private boolean hidden = false;
    /**
     * Read only by `computeByteCount`, where a positive value overrides the bitmap's own size.
     */
    private long byteCount;
    /**
     * Returned by both `getSize` and `getSizeBytes`; it changes only through `setSize` and is
     * never computed here.
     */
    private long size;
    /**
     * Set only by the two-argument constructor, so `getName` returns null for objects built with
     * the path alone.
     */
    private String name;
    private Uri uri;
    private Bitmap bitmap;
    private int sampleSize;
    private int orientation;
    /**
     * `isBitmapReady`, `isLoaded` and `isInMemoryOnly` all return this flag.
     */
    private boolean inMemory;
    private boolean selected;
    public PicDetailInfo(String filePath) {
        this.filePath = filePath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setByteCount(long byteCount) {
        this.byteCount = byteCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getLastModified() {
        return lastModified;
    }
    @Override
    public Bitmap getBitmap(){
        return bitmap;
    }

    @Override
    public boolean isBitmapReady() {
        return inMemory;
    }

    @Override
    public boolean isLoaded() {
        return inMemory;
    }

    public long getSizeBytes() {
        return size;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }
    public ImageItem getImageItem(){
        return imageItem;
    }
    public int getPosition() {
        return position;
    }

    /**
     * In-memory entries return 0 when there is no bitmap, then a positive preset byteCount, then
     * `bitmap.getByteCount()`. For example, with byteCount 0, a 100x100 ARGB_8888 bitmap gives
     * 40000. Other entries are measured from the file at `filePath`.
     */
    public long computeByteCount() {
        if (inMemory) {
            if (bitmap == null) return 0;
            if (byteCount > 0) return byteCount;
            return bitmap.getByteCount();
        } else {
            // For paths that need the Storage Access Framework, the DocumentFile length is used
            // when a document resolves. A null document falls through to the plain File below.
            if (AndroidDataUtil.isUseSAF_ByFile(filePath)){
                DocumentFile file = PermissionHelper.getDocumentFile(CommonApplication.getAppContext(), filePath);
                if (file != null) return file.length();
            }
            // `File.length()` returns 0 for a missing file, so an unreadable path yields 0 rather
            // than an error.
            File file = new File(filePath);
            return file.length();
        }
    }

    public String getTitle() {
        return title;
    }

    public long getLastModifiedTime() {
        return lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isInMemoryOnly() {
        return inMemory;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    public void setSampleSize(int sampleSize){
        this.sampleSize = sampleSize;
    }
    public void setOrientation(int orientation){
        this.orientation = orientation;
    }

    public void setInMemory(boolean inMemory) {
        this.inMemory = inMemory;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    public void setSize(long size) {
        this.size = size;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public PicDetailInfo(String filePath, String name) {
        this.filePath = filePath;
        this.name = name;
    }
}
