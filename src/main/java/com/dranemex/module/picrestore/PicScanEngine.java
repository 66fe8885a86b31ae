/*
 * Scans device storage for recoverable pictures and videos and keeps the results in a
 * PicRestoreListManager, reporting progress and selection changes to a UI listener. startScan
 * picks its sources by scanType and launches worker tasks. Each found file becomes a PicDetailInfo
 * in the new-items buffer, and a delayed handler post then commits the buffer and calls
 * onScanStep. Per-source done flags decide which source finished last, and that source calls
 * notifyScanFinish, which commits and marks the scan finished on the handler thread. Besides plain
 * image files, the directory walk extracts embedded JPEG thumbnails from ".0" blob files that have
 * a matching ".idx" file, and selection, filtering and result retrieval all work on the same list
 * manager.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.MediaItemsDataSource;
import com.dranemex.imagepicker.data.MediaSetsDataSource;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;
import com.dranemex.permissionsdk.sdk23permission.PermissionHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FormatUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.SplashHandler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Instances keep per-scan flags that startScan resets, while dataStore lives for the whole engine,
 * so repeated scans add to the same list manager.
 */
public class PicScanEngine {

    /**
     * Every method is annotated for the UI thread, and the engine delivers them through the
     * handler created in startScan, except applyFilter, which calls them on whatever thread
     * invoked it.
     */
    public interface ScanListener {
        @UiThread
        void onScanStep();

        @UiThread
        void onScanDataFinish();

        @UiThread
        void onAllCheckPassiveChange();

        @UiThread
        void onCheckDataChange();

        @UiThread
        void onFilterFinish();
    }

    /**
     * Receives the selected items that getSelected computes on a worker thread, delivered through
     * the handler.
     */
    public interface ResultCallback {
        @UiThread
        void onResult(List<PicDetailInfo> list);
    }

    /**
     * Progress hook for the directory walk: onItemFound fires for each image or thumbnail that
     * scanDirectory finds, and onFinish fires from the preset task whose finishPresetTask call
     * brings the counter to zero.
     */
    public interface StepListener {

        void onFinish();

        void onItemFound(PicDetailInfo photoInfo);
    }

    /**
     * Stored by startScan; the context must be an Activity for the handler and an
     * AppCompatActivity for the video media branch.
     */
    private Context context;
    /**
     * Created in startScan, so every method that posts to it (progress, finish, check and
     * selection calls) needs startScan to have run first.
     */
    private Handler handler;
    private ScanListener listener;
    /**
     * Volatile so worker threads see cancel() at their next check without locking.
     */
    private volatile boolean cancelled;
    /**
     * Cleared by startScan and set only inside the handler runnable of notifyScanFinish;
     * isScanning reports its inverse.
     */
    boolean scanFinished = false;
    private boolean allChecked;
    /**
     * Set while a worker or handler step is changing the list, and reset to false in that same
     * method's final runnable.
     */
    private boolean busy;

    /**
     * Holds committed items plus a pending new-items buffer; scan steps add to the buffer and
     * handler runnables commit it.
     */
    public PicRestoreListManager dataStore;

    int foundCount = 0;
    int blobCount = 0;
    /**
     * Per-source completion flags; each branch of startScan calls notifyScanFinish only when every
     * flag it waits on is true, from whichever source finishes last.
     */
    boolean wxPicDone = false;
    boolean qqPicDone = false;
    boolean normalStepDone = false;
    boolean mediaVideoDone = false;
    boolean wxVideoDone = false;

    /**
     * Encoded relative paths filled by loadPresetPaths and decrypted in scanPresetPaths before
     * being appended to the external storage root.
     */
    private List<String> presetPaths = new ArrayList<>();
    /**
     * Replaced from PicRestoreUtil.getIgnorePaths on each startScan. Entries are compared with
     * equals against the lowercased absolute path, so only exact lowercase full paths exclude
     * anything.
     */
    private List<String> excludedPaths = new ArrayList<>();

    public PicScanEngine() {
        // dataStore has no initializer, so this always creates a fresh list manager at
        // construction.
        if (dataStore == null) {
            dataStore = new PicRestoreListManager();
        }
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * True from construction until the first notifyScanFinish runs, because scanFinished starts
     * false.
     */
    public boolean isScanning() {
        return !scanFinished;
    }

    /**
     * Reads one record at the current pointer and leaves the pointer where the next read should
     * start. It returns null for a truncated tail, an out-of-range length or a value that
     * BitmapFactory cannot decode.
     */
    private PicDetailInfo parseBlobRecord(String path, RandomAccessFile raf) {
        try {
            long fp = raf.getFilePointer();
            // a record has 16 leading bytes, then the value length as a little-endian int, then the value
            if (fp + 16 >= raf.length()) {
                // Moving to the end makes the while loop in collectBlobRecords stop after this
                // call.
                raf.seek(raf.length());
                return null;
            }
            raf.seek(fp + 16);
            byte[] valueLenBytes = new byte[4];
            raf.read(valueLenBytes);
            int valueLen = readIntLE(valueLenBytes, 0);
            // Accepts lengths from 1 up to just under 2 MiB. On rejection the pointer already sits
            // at fp + 20, so the caller's next attempt starts 20 bytes further on instead of
            // retrying the same spot.
            if (valueLen <= 0 || valueLen >= 2 * 1024 * 1024) return null;
            raf.seek(fp + 20);
            long contentStart = raf.getFilePointer();
            byte[] value = new byte[valueLen];
            // Reading the value moves the pointer forward by valueLen, onto the start of the next
            // record.
            raf.read(value);
            // find where the image header starts inside the value
            int start;
            // Looks for the first full match of JPEG_HEADER. The loop stops once the remaining
            // bytes no longer exceed the header length, so a value with no match leaves start at
            // valueLen minus the header length, and the decode below then usually yields null.
            for (start = 0; start < valueLen; start++) {
                if (PicFileUtils.JPEG_HEADER.length >= valueLen - start) break;
                if (value[start] == PicFileUtils.JPEG_HEADER[0]) {
                    StringBuilder temp = new StringBuilder();
                    int j;
                    for (j = 0; j < PicFileUtils.JPEG_HEADER.length; j++) {
                        temp.append((start + j) + "=" + value[start + j] + ",");
                        if (value[start + j] != PicFileUtils.JPEG_HEADER[j]) {
                            break;
                        }
                    }
                    // j reaches the header length only when every header byte matched; breaking
                    // here keeps start at that match.
                    if (j == PicFileUtils.JPEG_HEADER.length) {
                        break;
                    }
                }
            }
            // Everything from the header to the end of the value is decoded, including any bytes
            // that trail the image.
            byte[] jpegBytes = Arrays.copyOfRange(value, start, valueLen);
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
            if (bitmap == null) return null;
            // Worked case: at fp = 4 the value begins at contentStart = 24; a header found at
            // start = 8 with 5000 bytes to the end gives lastModified 32 and size 5032, the
            // image's byte range in the file.
            PicDetailInfo thumbnail = new PicDetailInfo(path);
            // The orientation and sampleSize setters hold the full bitmap's width and height.
            // Position 3 marks blob entries, while scanDirectory uses 2 and the handle methods use
            // 1.
            thumbnail.setOrientation(bitmap.getWidth());
            thumbnail.setPosition(3);
            thumbnail.setSampleSize(bitmap.getHeight());
            // Only the copy from scaleToFit is stored on the entry, while byteCount and the title
            // still describe the full decoded bitmap.
            Bitmap scaled = PicFileUtils.scaleToFit(bitmap, 128, true);
            thumbnail.setInMemory(true);
            thumbnail.setBitmap(scaled);
            thumbnail.setLastModified(contentStart + start);
            thumbnail.setSize(contentStart + start + jpegBytes.length);
            thumbnail.setByteCount(bitmap.getByteCount());
            thumbnail.setTitle(FormatUtil.formetFileSize(bitmap.getByteCount(), false));
            return thumbnail;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Assembles four bytes least significant first, so {0x10, 0x27, 0x00, 0x00} yields 0x2710 =
     * 10000. A set high bit in the last byte makes the result negative, which parseBlobRecord
     * rejects.
     */
    public static int readIntLE(byte[] b, int offset) {
        return (b[offset] & 0xFF)
                | ((b[offset + 1] & 0xFF) << 8)
                | ((b[offset + 2] & 0xFF) << 16)
                | ((b[offset + 3] & 0xFF) << 24);
    }

    /**
     * Walks a blob file record by record until the pointer reaches the end, adding every decoded
     * image to out. On cancel it returns early. Any exception ends the walk
     * with the records found so far, and the file is always closed.
     */
    private void collectBlobRecords(File file, List<PicDetailInfo> out, StepListener listener){
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            // Skips a 4-byte file header before the first record.
            raf.seek(4L);
            long fileSize = raf.length();
            long fp = raf.getFilePointer();
            while (fp < fileSize) {
                if (cancelled) {
                    return;
                }
                PicDetailInfo photoInfo = parseBlobRecord(file.getAbsolutePath(), raf);
                // Even a null record has moved the pointer, so reading the new position keeps the
                // loop advancing.
                if (photoInfo == null) {
                    fp = raf.getFilePointer();
                    continue;
                }
                // Every record from one file shares the file path as sourcePath and the file's
                // modification time as duration.
                photoInfo.sourcePath = file.getAbsolutePath();
                photoInfo.setDuration(file.lastModified());
                out.add(photoInfo);
                fp = raf.getFilePointer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts preset tasks still running; it changes only through the synchronized
     * finishPresetTask.
     */
    private int pendingTasks = 0;
    /**
     * Item-count cap that scanDirectory applies only when filterBig is true.
     */
    private int maxCount = 0;
    /**
     * Counts directory entries visited in the current scan and is reset by startScan.
     */
    int scannedCount = 0;

    /**
     * Returns true to the task whose decrement takes the counter to zero or below. Synchronized so
     * the decrement and the test act as one step across the four tasks.
     */
    private synchronized boolean finishPresetTask() {
        pendingTasks--;
        return pendingTasks <= 0;
    }

    /**
     * Splits presetPaths into four contiguous ranges, each walked by its own pool task. With 30
     * entries chunk is 7, so the tasks take indexes 0 to 6, 7 to 13, 14 to 20 and 21 to 29, and
     * the last task absorbs the remainder.
     */
    private void scanPresetPaths(StepListener listener) {
        // the preset paths are split across four worker tasks
        pendingTasks = 4;
        final int chunk = presetPaths.size() / 4;
        // The same string is passed to decryptStr for every preset path; when it is empty no task
        // is launched.
        String decStr = FileEncryptionUtil.decryptStrlist("ODhEN0JGREM", "xNjRGNjYxRTExQ0E2Qj","Y5RjIwRjE0QTU=");
        if (TextUtils.isEmpty(decStr)) {
            return;
        }
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < chunk; j++) {
                    if (cancelled) {
                        break;
                    }
                    String real = FileEncryptionUtil.decryptStr(presetPaths.get(j), decStr);
                    Timber.tag("vincent").d("scanPresetPaths real " + real);
                    // The decrypted path is appended directly to the external storage root and
                    // walked without the filterBig limits.
                    scanDirectory(new File(Environment.getExternalStorageDirectory() + real), false, listener);
                }
                // Only the task that finishes last reports onFinish.
                if (finishPresetTask() && listener != null) listener.onFinish();
            }
        });
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int j = chunk; j < chunk * 2; j++) {
                    if (cancelled) {
                        break;
                    }
                    String real = FileEncryptionUtil.decryptStr(presetPaths.get(j), decStr);
                    scanDirectory(new File(Environment.getExternalStorageDirectory() + real), false, listener);
                }
                if (finishPresetTask() && listener != null) listener.onFinish();
            }
        });
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int j = chunk * 2; j < chunk * 3; j++) {
                    if (cancelled) {
                        break;
                    }
                    String real = FileEncryptionUtil.decryptStr(presetPaths.get(j), decStr);
                    scanDirectory(new File(Environment.getExternalStorageDirectory() + real), false, listener);
                }
                if (finishPresetTask() && listener != null) listener.onFinish();
            }
        });
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (int j = chunk * 3; j < presetPaths.size(); j++) {
                    if (cancelled) {
                        break;
                    }
                    String real = FileEncryptionUtil.decryptStr(presetPaths.get(j), decStr);
                    scanDirectory(new File(Environment.getExternalStorageDirectory() + real), false, listener);
                }
                if (finishPresetTask() && listener != null) listener.onFinish();
            }
        });
    }

    /**
     * Posts a commit 100 ms later on the handler, which moves the new-items buffer into the list
     * and calls onScanStep on the UI side. Each found file posts its own runnable.
     */
    private void notifyProgress() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = true;
                dataStore.commitNewItems();
                if (listener != null) {
                    listener.onScanStep();
                }
                busy = false;
            }
        }, 100);
    }

    /**
     * Recursively walks dir, adding each file that detectImageExtension recognizes and each blob
     * pair's thumbnails to the new-items buffer. With filterBig true it also skips image-named
     * files and paths already in the store, and returns once committed plus pending items reach
     * maxCount.
     */
    private void scanDirectory(File dir, boolean filterBig, StepListener listener) {
        if (cancelled) {
            return;
        }
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;
        // listFiles returns null for a directory it cannot read, so both a null and an empty
        // listing end the call here.
        if (dir.listFiles() == null || dir.listFiles().length <= 0) return;
        for (File f : dir.listFiles()) {
            scannedCount++;
            if (cancelled) {
                return;
            }
            if (f == null) continue;
            // Taken before each entry from committed plus pending items; this is the size the
            // filterBig cap is tested against.
            int count = dataStore.getItems().size() + dataStore.getNewItems().size();
            if (f.isDirectory()) {
                if (filterBig && count >= maxCount) return;
                boolean skip = false;
                for (String ignorePath : excludedPaths) {
                    if (ignorePath.equals(f.getAbsolutePath().toLowerCase(Locale.ROOT))) {
                        skip = true;
                        break;
                    }
                }
                // Subdirectories on the exclusion list are not entered.
                if (skip) continue;
                this.scanDirectory(f, filterBig, listener);
                continue;
            }
            scannedCount++;
            // Files under 10240 bytes are skipped before any content check.
            if (f.length() < 10240L) continue;
            if (filterBig && dataStore.containsPath(f.getAbsolutePath())) continue;
            boolean isImageFile = PicFileUtils.isImageFile(f.getName());
            if (f.length() <= 10L) continue;
            if (filterBig && isImageFile) continue;
            boolean checkPath = false;
            for (String ignorePath : excludedPaths) {
                if (ignorePath.equals(f.getAbsolutePath().toLowerCase(Locale.ROOT))) {
                    checkPath = true;
                    break;
                }
            }
            if (checkPath) continue;
            String ext = PicFileUtils.detectImageExtension(f.getAbsolutePath());
            // A non-null extension creates a plain image entry. Otherwise the file is tried as a
            // ".0" blob with an index file beside it.
            if (ext != null) {
                if (filterBig && count >= maxCount) return;
                PicDetailInfo info = new PicDetailInfo(f.getAbsolutePath(), ext);
                info.setDuration(f.lastModified());
                info.setPosition(2);
                info.setTitle(FormatUtil.formetFileSize(new File(f.getAbsolutePath()).length(), false));
                if (listener != null) {
                    listener.onItemFound(info);
                }
                dataStore.addNewItem(info);
            } else if (PicFileUtils.isIndexedPairFile(f)) {
                Timber.tag(Logger.acan).i(" isBlobCacheFile == true  file path " + f.getAbsolutePath());
                // Thumbnails are reported to the listener one at a time, then handed to the buffer
                // as one list.
                List<PicDetailInfo> list = parseBlobFile(f.getAbsolutePath(), listener);
                if (list != null && list.size() > 0) {
                    for (PicDetailInfo info : list) {
                        if (listener != null) {
                            listener.onItemFound(info);
                        }
                    }
                }
                dataStore.addNewItems(list);
            }
        }
    }

    /**
     * Turns each item of a media video set into an mp4 entry that starts selected and keeps the
     * picker's ImageItem and Uri. A null set adds nothing.
     */
    private void addVideoSet(ImageSet imageSet){
        if (imageSet != null) {
            for (ImageItem entry : imageSet.imageItems) {
                PicDetailInfo info = new PicDetailInfo(entry.path, "mp4");
                info.setFilePath(entry.path);
                info.setSelected(true);
                info.setImageItem(entry);
                info.setUri(entry.getUri());
                info.setPosition(2);
                info.setDuration(entry.time);
                info.setTitle(entry.fileSize);
                dataStore.addNewItem(info);
            }
        }
    }

    /**
     * Builds a jpg entry with position 1 for a file reported by WxScanner or PicQqScanUtil and
     * adds it to the new-items buffer. Returns null when the file has no name or its path is
     * excluded.
     */
    private PicDetailInfo handleWxPicFile(PublicCompatFile publicCompatFile) {
        PicDetailInfo photoInfo = null;
        String displayName = publicCompatFile.getName();
        if (displayName != null) {
            String filePath;
            // A path that is a SAF document Uri is converted to a file path through
            // PermissionHelper, and the entry's Uri then comes from the DocumentFile; other files
            // use their own path and a file Uri.
            if(AndroidDataUtil.isPathSAF_Uri(publicCompatFile.getAbsolutePath())){
                filePath = PermissionHelper.toFilePath(publicCompatFile.getDocumentFile().getUri().getPath());
                Timber.tag("vincent").d("PicScanEngine  wxStepFile 权限 文件路径 : "+filePath);
            }else{
                filePath = publicCompatFile.getPath();
                Timber.tag("vincent").d("PicScanEngine  wxStepFile 非权限 文件路径 : "+ filePath);
            }

            // Only filePath is lowercased for the comparison, so exclusion entries must already be
            // lowercase to match.
            boolean ignore = (excludedPaths.stream().anyMatch((it) -> it.equals(filePath.toLowerCase(Locale.ROOT))));
            if (ignore) {
                return photoInfo;
            }
            photoInfo = new PicDetailInfo(filePath, "jpg");
            photoInfo.setFilePath(filePath);
            photoInfo.setPosition(1);
            photoInfo.setDuration(publicCompatFile.lastModified());
            photoInfo.sourcePath = filePath;
            if(AndroidDataUtil.isPathSAF_Uri(publicCompatFile.getAbsolutePath())){
                photoInfo.setUri(publicCompatFile.getDocumentFile().getUri());
            }else{
                photoInfo.setUri(Uri.fromFile(new File(publicCompatFile.getAbsolutePath())));
            }

            photoInfo.setTitle(FormatUtil.formetFileSize(publicCompatFile.length(), false));
            dataStore.addNewItem(photoInfo);
        }
        return photoInfo;
    }

    /**
     * Follows handleWxPicFile but builds an mp4 entry that starts selected and leaves sourcePath
     * unset.
     */
    private PicDetailInfo handleWxVideoFile(PublicCompatFile publicCompatFile) {
        PicDetailInfo photoInfo = null;
        String displayName = publicCompatFile.getName();
        if (displayName != null) {
            String filePath;
            if(AndroidDataUtil.isPathSAF_Uri(publicCompatFile.getAbsolutePath())){
                filePath = PermissionHelper.toFilePath(publicCompatFile.getDocumentFile().getUri().getPath());
                Timber.tag("vincent").d("PicScanEngine  wxVideoChangeData 权限 文件路径 : "+filePath);
            }else{
                filePath = publicCompatFile.getPath();
                Timber.tag("vincent").d("PicScanEngine  wxVideoChangeData 非权限 文件路径 : "+ filePath);
            }

            boolean ignore = (excludedPaths.stream().anyMatch((it) -> it.equals(filePath.toLowerCase(Locale.ROOT))));
            if (ignore) {
                return photoInfo;
            }
            photoInfo = new PicDetailInfo(filePath, "mp4");
            photoInfo.setFilePath(filePath);
            photoInfo.setSelected(true);
            photoInfo.setPosition(1);
            photoInfo.setDuration(publicCompatFile.lastModified());
            if(AndroidDataUtil.isPathSAF_Uri(publicCompatFile.getAbsolutePath())){
                photoInfo.setUri(publicCompatFile.getDocumentFile().getUri());
            }else{
                photoInfo.setUri(Uri.fromFile(new File(publicCompatFile.getAbsolutePath())));
            }
            photoInfo.setTitle(FormatUtil.formetFileSize(publicCompatFile.length(), false));
            dataStore.addNewItem(photoInfo);
        }
        return photoInfo;
    }

    /**
     * Asks ImagePicker for the video items of imageSet. The preload callback does nothing, and the
     * final callback stores the list on the set, adds it as entries and marks the media side done.
     */
    private void loadVideoSet(Context context, ImageSet imageSet) {
        ImagePicker.provideMediaItemsFromSetWithPreload((AppCompatActivity) context, imageSet, MimeType.ofVideo(), 40, new MediaItemsDataSource.MediaItemPreloadProvider() {
            @Override
            public void providerMediaItems(ArrayList<ImageItem> items) {
            }
        }, new MediaItemsDataSource.MediaItemProvider() {
            @Override
            public void providerMediaItems(ArrayList<ImageItem> list, ImageSet set) {
                imageSet.imageItems = list;
                addVideoSet(imageSet);
                mediaVideoDone = true;
                // mediaVideoDone was just set, so this waits only on the WxScanner video pass, and
                // whichever pass finishes second calls notifyScanFinish.
                if (mediaVideoDone && wxVideoDone) {
                    notifyScanFinish("scanFinishFromVideoMedia");
                }
            }
        });
    }

    private void loadPresetPaths() {
        // Fills the list only when it is empty, so repeated scans reuse the same entries.
        if (presetPaths.size() == 0) {
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnNKL8e52hOp3NlOcbyZ8MX206+JMbIFEa1rOM6bpwZ7K");
            presetPaths.add("yqPcIvm7mEUlYOgGCm7mQs6kUEoL7zhbrD3qRz/otB4=");
            presetPaths.add("kQL4Dg/o1MGjlWJHdbdNkmNltIbDWj77aeWdh9bHCKs=");
            presetPaths.add("bPJACDTtMPaiPFQJULxfBwO8XzgFa4aV6Ny1H0c5wDM=");
            presetPaths.add("oXXjB19srMrE5bx+MBCdvRWkd0hIAvNqU6hrq+6xAjE=");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnG+ZcGlOBMSIVLqKmrj/GRv5Pkfx4vrT5ESKhNCYji5b");
            presetPaths.add("4rbsl2921GX44lBynGMO9K60cn8C0zdTNcWjYJe54e/OpFBKC+84W6w96kc/6LQe");
            presetPaths.add("gt9U1xWH1Tge1bd+j3wwzjxvWUiWWpT9f6OsWbb8vNPPAytXQJ3q4QMiS//ixWsL");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnGkSa0oaO6NvK23Pi63w35qYPe44GkLCrr2K7HtEXx+W0hygBLiC/Sb1ZXdCIGE81A==");
            presetPaths.add("2xYgRkPCqojHThCI9kcChBBHyPFP8CT1LuDKy3jmW6Y+yAtom5YjkixqEHtdbBIg");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnLxpFKjRgA8rz2ZeXVCwMA/5Pkfx4vrT5ESKhNCYji5b");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnLxpFKjRgA8rz2ZeXVCwMA/c/30v2d3l/xOF0geDXvnVtDLYaDv8T9ZB5/nMBwN6oA==");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnLb6fwWWL0gWctAvgLm1iMY=");
            presetPaths.add("uqarlGflgeYOrLLTnsjZVNJ6mAKng0eaSYlFzHT52Ls=");
            presetPaths.add("eqJ/Iczcego3DdClJ5u7B0ecRLmvP331LXmuyDBiiRM=");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnF3OnDI/rULL3l8bfBgKBmXztIt5Xb+OUMQ7+gerQ5IL");
            presetPaths.add("0Q1BMuggeL23VIACkjzeAEd/79OEk91MdCdWHR+qKQM=");
            presetPaths.add("0Q1BMuggeL23VIACkjzeANwmA4YVS/24AIP7u6Ub8qU=");
            presetPaths.add("L5KX5VwUEnqKOa2h+jimp+OdwPu//SaT7sGD44QEsHs=");
            presetPaths.add("L5KX5VwUEnqKOa2h+jimp382NO1LNPaExse5gvU6R7s=");
            presetPaths.add("ELsMi+fU4fgM7cvCBH7ajSp3p9f23Xh8CZi4qO+5AoI=");
            presetPaths.add("L5KX5VwUEnqKOa2h+jimpzor12xWDrBrIwf9dl6DX/88GyHr9MsaR/aaiC1OBnlB");
            presetPaths.add("nuA/VWiWUBgsEnDBFilvopH8OIrYF7K8dWALwwF6DucOy4c2aBoUUP0Qa0JRE/+2");
            presetPaths.add("4PEMNjKifrmzwMXeptlqMPhC+XIik7bI1YuhTwoT9InGzGha4AzIY7DpDkYhp5f1");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnCJlQXZs7dLiRlwtfYl/dRft/UrpIRdTjazi9KF/k5OawvhpPEF1OicnTi8UzLY4GQ==");
            presetPaths.add("SIrmk+5kCPe4WHQcXwYR/IjxrRwM2UMox6Lm3STCet0=");
            presetPaths.add("4b8P5L/tCPYg2SDr1uaSnDzNaF5KPFNbG0agfsjyCYAcf81gJXuHeySJJWSwTq32");
            presetPaths.add("tSFlHWJR47oY5pe+SCiKUpmitw7nlzdSwNjcgoiClSea+bX2LBGTptNLWoCOefpv");
            presetPaths.add("qOTjeGh8/ZI3GefPZKlKl9pvvWRSkNnHxjWEdQ1Ztbg=");
            presetPaths.add("j1Jbk3fBQX2cO8dZf9V+ssNP9S82NMTlmX1zEJl0gN4=");
        }
    }

    /**
     * Only a file ending in ".0" with an index file beside it is parsed. Only the final ".0" is
     * replaced, so "a.0" pairs with "a.idx" and "b.0.0" with "b.0.idx". The result is empty,
     * never null, when no pair exists.
     */
    public List<PicDetailInfo> parseBlobFile(String path, StepListener listener) {
        List<PicDetailInfo> list = new ArrayList<>();
        File file = new File(path);
        if (file.exists() && file.getName().endsWith(".0")) {
            String parent = file.getParent();
            String idxPath = file.getName().substring(0, file.getName().length() - 2) + ".idx";
            if (new File(parent + "/" + idxPath).exists()) {
                collectBlobRecords(file, list ,listener);
            }
        }
        return list;
    }

    /**
     * Runs on the handler: commits pending items, marks the scan finished, notifies
     * onScanDataFinish and clears busy. fromText only labels the log line with the source that
     * finished last.
     */
    public void notifyScanFinish(String fromText) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.exi(Logger.acan, "scanFinish from ", fromText);
                dataStore.commitNewItems();
                scanFinished = true;
                if (listener != null) {
                    listener.onScanDataFinish();
                }
                busy = false;
            }
        });
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * Resets per-scan state and starts the sources chosen by scanType. Type 4 runs the media store
     * and WxScanner video scans, 2 runs WxScanner pictures, 3 runs PicQqScanUtil pictures, and 5
     * runs WxScanner videos. Any other value runs the preset directories, WxScanner and
     * PicQqScanUtil pictures together.
     */
    public void startScan(Context context, int scanType) {
        this.context = context;
        handler = new SplashHandler((Activity) context);
        scanFinished = false;
        cancelled = false;
        scannedCount = 0;
        wxPicDone = false;
        normalStepDone = false;

        // Loaded before any source starts, so the handle methods and the directory walk all
        // compare against the same list.
        excludedPaths = PicRestoreUtil.getIgnorePaths();

        if (scanType == 4) {
            // Both video flags are cleared here. The media and WxScanner passes then run
            // independently, and the second one to set its flag triggers the finish.
            mediaVideoDone = false;
            wxVideoDone = false;
            ImagePicker.provideMediaSets((AppCompatActivity) context, MimeType.ofVideo(), new MediaSetsDataSource.MediaSetProvider() {
                @Override
                public void providerMediaSets(ArrayList<ImageSet> imageSets) {
                    if (imageSets != null && imageSets.size() > 0) {
                        for (ImageSet imageSet : imageSets) {
                            Logger.exi("vincent", "imageSet===", imageSet.name, "==isAllVideo==", imageSet.isAllVideo());
                            // Only the set with this exact name is loaded. If no set matches,
                            // mediaVideoDone stays false.
                            if (imageSet.name.equals("所有视频")) {
                                loadVideoSet(context, imageSet);
                                break;
                            }
                        }
                    } else {
                        // A null or empty set list counts as the media side finishing at once.
                        mediaVideoDone = true;
                        if (mediaVideoDone && wxVideoDone) {
                            notifyScanFinish("scanFinishFromVideoMedia_media_null");
                        }
                    }
                }
            });

            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    WxScanner.getInstance().scan(new WxScanner.WxScanListener() {

                        @Override
                        public void onScanFinish() {
                            wxVideoDone = true;
                            if (mediaVideoDone && wxVideoDone) {
                                notifyScanFinish("scanFinishFrom_wx_video");
                            }
                        }

                        @Override
                        public void onFileFound(PublicCompatFile publicCompatFile) {
                            handleWxVideoFile(publicCompatFile);
                            notifyProgress();
                        }

                    }, scanType);
                }
            });
        } else {
            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    if (scanType == 2) {
                        WxScanner.getInstance().scan(new WxScanner.WxScanListener() {
                            @Override
                            public void onScanFinish() {
                                notifyScanFinish("scanFinish_from_wxpic_only");
                            }

                            @Override
                            public void onFileFound(PublicCompatFile publicCompatFile) {
                                handleWxPicFile(publicCompatFile);
                                notifyProgress();
                            }
                        }, scanType);
                    } else if (scanType == 3) {
                        PicQqScanUtil.getInstance().startScanAll(new PicQqScanUtil.ScanCallback() {

                            @Override
                            public void onFile(PublicCompatFile publicCompatFile) {
                                handleWxPicFile(publicCompatFile);
                                notifyProgress();
                            }

                            @Override
                            public void onFinished() {
                                notifyScanFinish("scanFinish_from_qqpic_only");
                            }
                        });
                    } else if (scanType == 5) {
                        WxScanner.getInstance().scan(new WxScanner.WxScanListener() {
                            @Override
                            public void onScanFinish() {
                                notifyScanFinish("scanFinish_from_wxvideo_only");
                            }

                            @Override
                            public void onFileFound(PublicCompatFile publicCompatFile) {
                                handleWxVideoFile(publicCompatFile);
                                notifyProgress();
                            }

                        }, scanType);
                    } else {
                        // Three flags gate this branch. The preset walk, WxScanner and
                        // PicQqScanUtil run concurrently, and the last one to finish calls
                        // notifyScanFinish.
                        normalStepDone = false;
                        wxPicDone = false;
                        qqPicDone = false;
                        loadPresetPaths();
                        // scanPresetPaths returns after launching its tasks, so the two scanners
                        // below start right away on this worker thread.
                        scanPresetPaths(new StepListener() {

                            @Override
                            public void onFinish() {
                                normalStepDone = true;
                                if (wxPicDone && normalStepDone && qqPicDone) {
                                    notifyScanFinish("scanFinish_normal_pic_from_normal");
                                }
                            }

                            @Override
                            public void onItemFound(PicDetailInfo photoInfo) {
                                notifyProgress();
                            }
                        });

                        WxScanner.getInstance().scan(new WxScanner.WxScanListener() {

                            @Override
                            public void onScanFinish() {
                                wxPicDone = true;
                                if (wxPicDone && normalStepDone && qqPicDone) {
                                    notifyScanFinish("scanFinish_normal_pic_from_wxpic");
                                }
                            }

                            @Override
                            public void onFileFound(PublicCompatFile publicCompatFile) {
                                handleWxPicFile(publicCompatFile);
                                notifyProgress();
                            }

                        }, scanType);

                        PicQqScanUtil.getInstance().startScanAll(new PicQqScanUtil.ScanCallback() {
                            @Override
                            public void onFile(PublicCompatFile publicCompatFile) {
                                handleWxPicFile(publicCompatFile);
                                notifyProgress();
                            }

                            @Override
                            public void onFinished() {
                                qqPicDone = true;
                                if (wxPicDone && normalStepDone && qqPicDone) {
                                    notifyScanFinish("scanFinish_normal_pic_from_qqpic");
                                }
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Worker loops read this volatile flag between entries. They stop at their next check, and the
     * last preset task to stop calls onFinish once.
     */
    public void cancel() {
        // The preset directory walk and blob parsing read this flag. The WxScanner and
        // PicQqScanUtil callbacks above do not read it.
        cancelled = true;
    }

    /**
     * Flips allChecked on the calling thread and applies it to every item on a worker. It then
     * runs both check callbacks and clears busy on the handler.
     */
    public void toggleAllCheck() {
        busy = true;
        allChecked = !allChecked;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                dataStore.selectAll(allChecked);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAllCheckPassiveChange();
                            listener.onCheckDataChange();
                        }
                        busy = false;
                    }
                });
            }
        });
    }

    /**
     * Toggles one item and keeps allChecked consistent. Unchecking while allChecked is true clears
     * it with only a passive-change callback, checking while it is false recomputes isAllSelected
     * on a worker, and any other case only reports a data change.
     */
    public void onCheckChanged(int absPos) {
        boolean itemState = dataStore.toggleItem(absPos);
        if (!itemState && allChecked) {
            allChecked = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAllCheckPassiveChange();
                    }
                }
            });
        } else if (!allChecked && itemState) {
            busy = true;
            ThreadPool.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    allChecked = dataStore.isAllSelected();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAllCheckPassiveChange();
                                listener.onCheckDataChange();
                            }
                            busy = false;
                        }
                    });
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCheckDataChange();
                    }
                }
            });
        }
    }

    /**
     * Collects the selected items on a worker and passes them to callback on the handler; busy
     * stays true until delivery.
     */
    public void getSelected(ResultCallback callback) {
        busy = true;
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                List<PicDetailInfo> selected = dataStore.getSelectedItems();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(selected);
                        }
                        busy = false;
                    }
                });
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, unlike the other list operations, and resets
     * allChecked because the filtered list starts out not fully checked.
     */
    public void applyFilter(int dateFilter, int sizeFilter, boolean positionFilter) {
        busy = true;
        dataStore.filterItems(dateFilter, sizeFilter, positionFilter);
        allChecked = false;
        if (listener != null) {
            listener.onAllCheckPassiveChange();
            listener.onFilterFinish();
        }
        busy = false;
    }

    public PicRestoreListManager getDataStore() {
        return dataStore;
    }

    /**
     * Items added since the last commit sit in getNewItems, as the count in scanDirectory shows,
     * so this list can lag behind during a scan.
     */
    public List<PicDetailInfo> getPicList() {
        return dataStore.getItems();
    }

    /**
     * Counts selected items, not all items.
     */
    public int getCount() {
        return dataStore.getSelectedCount();
    }
}
