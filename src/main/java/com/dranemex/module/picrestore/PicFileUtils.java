/*
 * Static helpers for picture restore: recursive deletion through PublicCompatFile, file-type
 * detection from a file's leading bytes, bitmap downscaling, and writing a byte range of a file
 * out as a new JPEG. detectImageExtension reads ten bytes with readHeader and compares them with
 * each signature array in formatSignatures, returning the mapped extension. scaleToFit picks a
 * ratio and hands it to scaleBitmap, which draws the source into a new bitmap. saveSegmentAsJpg
 * copies the bytes of a FileSegment between its start and end offsets into a uniquely named file,
 * under a folder it creates if needed.
 */
package com.dranemex.module.picrestore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Random;

public class PicFileUtils {


    /**
     * Each array is compared byte by byte against the start of a file; only the arrays registered
     * in formatSignatures take part in detectImageExtension.
     */
    static byte[] JPEG_HEADER = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0};
    static byte[] JPEG_EXIF_HEADER = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1};
    static byte[] PNG_HEADER = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0x00, 0x00};
    static byte[] GIF_HEADER = {'G', 'I', 'F', '8', '9', 'a'};
    static byte[] WEBP_HEADER = {'R', 'I', 'F', 'F', (byte) 0xAC, (byte) 0xF2, 0x00, 0x00, 'W', 'E'};
    static byte[] BMP_HEADER = {'B', 'M', (byte) 0x18, (byte) 0xC8, 0x03, 0, 0, 0, 0, 0};
    static byte[] PSD_HEADER = {'8', 'B', 'P', 'S', 0, 1, 0, 0, 0, 0};
    static byte[] PDF_HEADER = {'%', 'P', 'D', 'F', '-', '1', '.', '4', '\n', '%'};
    static byte[] HEIF_HEADER = {0, 0, 0, ' ', (byte) 0x66, (byte) 0x74, (byte) 0x79, (byte) 0x70, (byte) 0x69, (byte) 0x73};
    static byte[] MP4_HEADER = {0, 0, 0, 0x18, (byte) 0x66, (byte) 0x74, (byte) 0x79, (byte) 0x70, (byte) 0x6D, (byte) 0x70};
    static byte[] EMPTY_HEADER = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0x08};
    static byte[] ZIP_HEADER = {0x50, 0x4B, 0x03, 0x04, 0x14, 0x00, 0x00, 0x08, 0x08, 0x00};


    /**
     * Keys are array instances, and arrays use identity for equals and hashCode, so a lookup only
     * succeeds with the same array object; detectImageExtension gets that object by taking keys
     * from keySet. HashMap iteration order is unspecified, so the order in which signatures are
     * tried is not fixed.
     */
    public final static HashMap<byte[], String> formatSignatures = new HashMap<>();

    static {
        formatSignatures.put(JPEG_HEADER, "jpg");
        formatSignatures.put(JPEG_EXIF_HEADER, "jpg");
        formatSignatures.put(PNG_HEADER, "png");
        formatSignatures.put(GIF_HEADER, "gif");
        formatSignatures.put(BMP_HEADER, "bmp");
        formatSignatures.put(PSD_HEADER, "psd");
        formatSignatures.put(WEBP_HEADER,"webp");
    }

    private static byte[] fallbackHeader = new byte[]{0x10, -123, 0x24, -67,
            'P', 'M', 0x20, 0x12,
            0x53, 0, (byte) 0x27, 0x25,
            (byte) 0xB2, (byte) 0xF6, 0x2D, 0x5A,
            0x04, 0, 0, 0,
            0x3C, (byte) 0xCB};


    public static void deleteRecursively(final PublicCompatFile target) {
        if (target == null || !target.exists()) return;
        // Children are deleted as they are visited, subdirectories by a recursive call, and the
        // directory itself only in onTraverseFinish, so it is removed after its contents. A null
        // or absent target returns at once.
        if (target.isDirectory()) {
            target.listFilesAndTraverse(new PublicCompatFile.ListFilesAndTraverseCallback() {
                @Override
                public void onItem(PublicCompatFile item) {
                    if (item != null) {
                        if (item.isDirectory()) {
                            deleteRecursively(item);
                        } else {
                            deleteFile(item);
                        }
                    }
                }

                @Override
                public void onTraverseFinish() {
                    deleteFile(target);
                }

                @Override
                public boolean isIntteruptTraverse() {
                    // Returning false lets the traversal visit every item.
                    return false;
                }

                @Override
                public void onNullList() {
                }
            });


        } else {
            deleteFile(target);
        }
    }

    /**
     * 注意有可能此文件/文件夹已经不存在了，此时file.delete会删除失败
     */
    public static void deleteFile(PublicCompatFile target) {
        if (target == null) {
            return;
        }
        boolean result = target.delete();
        Logger.exi(Logger.acan, "FileUtils-forceDelete-", target.getAbsolutePath(), result);

    }

    private static Bitmap.Config getConfigOrDefault(Bitmap src) {
        Bitmap.Config config = src.getConfig();
        // getConfig can return null for some bitmaps; RGB_565 is used in that case so createBitmap
        // still gets a config.
        return config == null ? Bitmap.Config.RGB_565 : config;
    }

    public static byte[] readHeader(String filePath) {
        RandomAccessFile randomAccessFile = null;
        byte[] header = null;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "r");
            // If opening the file throws, header stays null and null is returned. Once the array
            // exists it is returned even if the read fails or the file has fewer than ten bytes,
            // with any unread bytes left at 0.
            header = new byte[10];  //若需检测的文件类型的文件头长度超过读取长度，则需修改
            randomAccessFile.read(header, 0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return header;
    }


    public static boolean isIndexedPairFile(File file) {
        if (!file.exists()) {
            return false;
        }
        // Example: /d/abc.0 counts only if /d/abc.1 and /d/abc.idx both exist, and abc.1 looks for
        // abc.0 and abc.idx. Any other suffix, or a file that does not exist, gives false.
        String fileName = file.getName();

        if (fileName.endsWith(".0")) {
            String path = file.getParent();
            String nextFileName = fileName.substring(0, fileName.length() - 2) + ".1";
            String indexFileName = fileName.substring(0, fileName.length() - 2) + ".idx";

            File nextFile = new File(path + "/" + nextFileName);
            File indexFile = new File(path + "/" + indexFileName);

            return nextFile.exists() && indexFile.exists();
        } else if (fileName.endsWith(".1")) {
            String path = file.getParent();
            String nextFileName = fileName.substring(0, fileName.length() - 2) + ".0";
            String indexFileName = fileName.substring(0, fileName.length() - 2) + ".idx";

            File nextFile = new File(path + "/" + nextFileName);
            File indexFile = new File(path + "/" + indexFileName);

            return nextFile.exists() && indexFile.exists();
        }
        return false;
    }

    public static String detectImageExtension(String path) {
        byte[] header = PicFileUtils.readHeader(path);

        if (header != null) {
            for (byte[] flag : formatSignatures.keySet()) {
                boolean result = true;
                // Only the signature's own length is compared, so a six-byte signature matches on
                // the first six header bytes; every registered signature fits within the ten bytes
                // that readHeader returns. The first match wins, and a null header or no match
                // returns null.
                for (int i = 0; i < flag.length; i++) {
                    if (!(flag[i] == header[i]))
                        result = false;
                }
                if (result) {
                    return formatSignatures.get(flag);
                }
            }
        }
        return null;
    }

    public static boolean isImageFile(String path) {

        if (path != null) {
            // The check is on the path suffix only and is case-sensitive, so a name ending in .JPG
            // gives false.
            if (path.endsWith(".jpg")
                    || path.endsWith(".jpeg")
                    || path.endsWith(".png")
                    || path.endsWith(".gif")
                    || path.endsWith(".bmp")
                    || path.endsWith(".psd")
                    || path.endsWith(".webp")) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap scaleBitmap(Bitmap src, float ratio, boolean recycle) {
        // Example: 1000x800 at ratio 0.5 gives 500x400. When rounding leaves both sides unchanged,
        // the source is returned as is and is not recycled, even if recycle is true.
        int desWidth = Math.round(src.getWidth() * ratio);
        int desHeight = Math.round(src.getHeight() * ratio);
        if (desWidth == src.getWidth() && desHeight == src.getHeight()) {
            return src;
        }
        Bitmap target = Bitmap.createBitmap(desWidth, desHeight, getConfigOrDefault(src));
        Canvas canvas = new Canvas(target);
        canvas.scale(ratio, ratio);
        // Filtering and dithering smooth the scaled pixels, and src is recycled only after it has
        // been drawn into target.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(src, 0, 0, paint);
        if (recycle) src.recycle();
        return target;
    }

    public static Bitmap scaleToFit(Bitmap src, int maxPixel, boolean recycle) {
        int width = src.getWidth();
        int height = src.getHeight();
        float rw = (float) maxPixel / (float) width;
        float rh = (float) maxPixel / (float) height;
        // Taking the larger ratio scales the shorter side to maxPixel, so the longer side may stay
        // above it. Example: 2000x1000 with maxPixel 500 gives rw 0.25 and rh 0.5, so ratio 0.5
        // yields 1000x500. If either side is already at or below maxPixel, the ratio is at least 1
        // and src comes back unscaled.
        float ratio = Math.max(rw, rh);//scale to fit maxPixel
        if (ratio >= 1) return src;
        return scaleBitmap(src, ratio, recycle);
    }


    public static boolean saveSegmentAsJpg(FileSegment segment, String folderName) {


        RandomAccessFile randomAccessFile = null;
        FileOutputStream outputStream = null;
        try {

            randomAccessFile = new RandomAccessFile(segment.getFilePath(), "r");
            // The end offset is exclusive: a segment from 100 to 300 reads 200 bytes starting at
            // byte 100. end must not be below start, or the array size is negative and that
            // unchecked exception is not caught here. The whole segment is held in memory at once.
            byte[] segmentData = new byte[((int) (segment.getEnd() - segment.getStart()))];
            randomAccessFile.seek(segment.getStart());
            randomAccessFile.read(segmentData);


            String folderPath;
            if (StorageUtils.haveSDCard()) {
                // folderName is appended with no separator, so it needs its own leading slash; for
                // example '/Restore' gives the storage root followed by /Restore.
                folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + folderName;
            } else {
                folderPath = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + folderName;
            }
            File folder = new File(folderPath);

            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The name joins a random number from 0 to 9998 with the current time in milliseconds.
            // If that file already exists, nothing is written and the method still returns true.
            String destPath = folderPath + "/" + new Random().nextInt(9999) + "_" + System.currentTimeMillis() + ".jpg";
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                destFile.createNewFile();
                outputStream = new FileOutputStream(destFile);
                outputStream.write(segmentData);
            }

        } catch (FileNotFoundException fne) {
            fne.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
        return true;
    }

}
