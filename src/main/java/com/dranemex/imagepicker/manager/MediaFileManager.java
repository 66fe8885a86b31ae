package com.dranemex.imagepicker.manager;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.ImageSetGroup;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.config.ScanPathConstants;
import com.dranemex.imagepicker.utils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * The safe box's files: lists a hidden folder, deletes items, and moves items out to the public
 * Pictures (or Movies) folder. Hidden pictures are stored as FileEncryptionUtil.aesEncrypt writes
 * them with ScanPathConstants.ENCRYPT_KEY (a 16-byte IV, then the data under its aesCipher); moving
 * one out writes it back in the clear. A stored name is the original
 * name followed by the 13-digit import time, which moving out takes off again.
 */
public class MediaFileManager {
    private static MediaFileManager instance;
    private final Context context;

    private MediaFileManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaFileManager(context);
        }
        return instance;
    }

    /**
     * The files of the folder at scanPath (under the external storage root), newest first: the set
     * of all of them, and that set followed by one set per month and per size range.
     */
    public ImageSetGroup loadFolder(String scanPath, boolean isVideo) {
        File[] files = new File(Environment.getExternalStorageDirectory() + scanPath).listFiles();
        List<File> list = new ArrayList<>(files == null ? Arrays.<File>asList() : Arrays.asList(files));
        list.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ImageSet all = new ImageSet(ImageSet.ID_ALL_MEDIA, isVideo ? "全部视频" : "全部图片");
        all.imageItems = new ArrayList<>();
        Map<String, ImageSet> months = new LinkedHashMap<>();
        ImageSet[] sizes = {new ImageSet("size_0", "1M以下"), new ImageSet("size_1", "1M-10M"), new ImageSet("size_2", "10M以上")};
        for (File file : list) {
            if (!file.isFile()) {
                continue;
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            MimeType type = MimeType.ofFileName(originalName(file.getName()));
            item.mimeType = type != null ? type.getMimeTypeName() : (isVideo ? "video/mp4" : "image/jpeg");
            item.time = file.lastModified();
            item.size = file.length();
            item.fileSize = AppUtils.formetSizeThreeNumber(item.size);
            all.add(item);
            String month = DateUtil.formatDate(item.time, "yyyy年MM月");
            if (!months.containsKey(month)) {
                months.put(month, new ImageSet("time_" + month, month));
            }
            months.get(month).add(item);
            sizes[item.size < (1 << 20) ? 0 : item.size < 10 * (1 << 20) ? 1 : 2].add(item);
        }
        List<ImageSet> byTime = new ArrayList<>();
        byTime.add(all);
        byTime.addAll(months.values());
        List<ImageSet> bySize = new ArrayList<>();
        bySize.add(all);
        for (ImageSet set : sizes) {
            if (set.count > 0) {
                bySize.add(set);
            }
        }
        List<ImageSet> sets = new ArrayList<>();
        sets.add(all);
        return new ImageSetGroup(sets, byTime, bySize);
    }

    /** Deletes the items' files, off the main thread. */
    public void deleteItems(List<ImageItem> items) {
        final List<ImageItem> copy = new ArrayList<>(items);
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (ImageItem item : copy) {
                    new File(item.path).delete();
                }
            }
        });
    }

    /**
     * Moves the items out of the safe box, off the main thread: pictures (isImage) are decrypted
     * into Pictures, videos (isVideo) moved into Movies, then the media store is told of them.
     */
    public void moveOutItems(final boolean isImage, final boolean isVideo, List<ImageItem> items) {
        final List<ImageItem> copy = new ArrayList<>(items);
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(isVideo && !isImage
                        ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                List<String> moved = new ArrayList<>();
                for (ImageItem item : copy) {
                    File source = new File(item.path);
                    File target = freeTarget(dir, originalName(source.getName()));
                    try {
                        if (isImage) {
                            try (InputStream in = openStream(item); OutputStream out = new FileOutputStream(target)) {
                                byte[] buffer = new byte[8192];
                                int n;
                                while ((n = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, n);
                                }
                            }
                        } else if (!source.renameTo(target) && !FileUtil.copyfile(source, target, true)) {
                            throw new IOException("not copied: " + source);
                        }
                        source.delete();
                        moved.add(target.getAbsolutePath());
                    } catch (IOException e) {
                        target.delete();
                    }
                }
                MediaScannerConnection.scanFile(context, moved.toArray(new String[0]), null, null);
            }
        });
    }

    /** The item's content: decrypted for a picture of the safe box, else the file as it is. */
    public InputStream openStream(ImageItem item) throws IOException {
        if (!item.path.startsWith(Environment.getExternalStorageDirectory() + ScanPathConstants.IMAGE_DIR)) {
            return new FileInputStream(item.path);
        }
        DataInputStream in = new DataInputStream(new FileInputStream(item.path));
        try {
            byte[] iv = new byte[16];
            in.readFully(iv);
            return new CipherInputStream(in, FileEncryptionUtil.aesCipher(Cipher.DECRYPT_MODE, ScanPathConstants.ENCRYPT_KEY, iv));
        } catch (IOException | GeneralSecurityException e) {
            in.close();
            throw new IOException(e);
        }
    }

    /** "a.jpg1700000000000" -> "a.jpg": a stored name without its import time. */
    private static String originalName(String name) {
        return name.matches(".+\\d{13}") ? name.substring(0, name.length() - 13) : name;
    }

    /** name in dir, or "n_name" with the first n that is free. */
    private static File freeTarget(File dir, String name) {
        File target = new File(dir, name);
        for (int n = 1; target.exists(); n++) {
            target = new File(dir, n + "_" + name);
        }
        return target;
    }
}
