package com.dranemex.module.picrestore;

import android.net.Uri;
import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Process-wide singleton that walks WeChat's picture or video folders: per account folder (32 hex
 * characters) image2, image and sns for pictures, video for videos, plus the shared WeiXin folder;
 * under both the old root /Tencent/MicroMsg and /Android/data/com.tencent.mm/MicroMsg.
 */
public class WxScanner {
    private static final String[] ROOTS = {"/Tencent/MicroMsg", "/Android/data/com.tencent.mm/MicroMsg"};
    private static final String[] PIC_DIRS = {"image2", "image", "sns"};
    private static WxScanner instance;
    private volatile boolean stopped;

    public interface WxScanListener {
        void onScanFinish();

        void onFileFound(PublicCompatFile publicCompatFile);
    }

    public static synchronized WxScanner getInstance() {
        if (instance == null) {
            instance = new WxScanner();
        }
        return instance;
    }

    /**
     * Runs on the caller's thread. Types 4 and 5 report videos, any other type pictures (told by
     * their header, as WeChat stores them without a suffix). Files under 10240 bytes are skipped.
     * onScanFinish comes exactly once, also after stopScan.
     */
    public void scan(WxScanListener listener, int type) {
        stopped = false;
        ScanHelper.getInstance().clear();
        boolean video = type == 4 || type == 5;
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String root : ROOTS) {
            PublicCompatFile[] accounts = new PublicCompatFile(storage + root).listFiles();
            if (accounts == null) continue;
            for (PublicCompatFile account : accounts) {
                if (stopped) break;
                String name = account.getName();
                if ("WeiXin".equals(name)) {
                    scanDir(account, video, listener);
                } else if (name.matches("[0-9a-f]{32}")) {
                    if (video) {
                        scanDir(new PublicCompatFile(account.getPath() + "/video"), true, listener);
                    } else {
                        for (String dir : PIC_DIRS) {
                            scanDir(new PublicCompatFile(account.getPath() + "/" + dir), false, listener);
                        }
                    }
                }
            }
        }
        if (listener != null) listener.onScanFinish();
    }

    private void scanDir(PublicCompatFile dir, boolean video, WxScanListener listener) {
        PublicCompatFile[] files = dir.isDirectory() ? dir.listFiles() : null;
        if (files == null) return;
        for (PublicCompatFile file : files) {
            if (stopped) return;
            if (file.isDirectory()) {
                scanDir(file, video, listener);
            } else if (!".nomedia".equals(file.getName()) && file.length() >= 10240
                    && (video ? isVideo(file) : isPicture(file))
                    && ScanHelper.getInstance().report(file.getAbsolutePath()) && listener != null) {
                listener.onFileFound(file);
            }
        }
    }

    private static boolean isPicture(PublicCompatFile file) {
        byte[] header = readHeader(file);
        for (Map.Entry<byte[], String> entry : PicFileUtils.formatSignatures.entrySet()) {
            byte[] flag = entry.getKey();
            int i = 0;
            while (i < flag.length && flag[i] == header[i]) i++;
            if (i == flag.length) return true;
        }
        return false;
    }

    /** An MP4/3GP/MOV file: "ftyp" at offset 4. */
    private static boolean isVideo(PublicCompatFile file) {
        byte[] h = readHeader(file);
        return h[4] == 'f' && h[5] == 't' && h[6] == 'y' && h[7] == 'p';
    }

    /** The first 10 bytes, zeros where the file is shorter or unreadable. */
    private static byte[] readHeader(PublicCompatFile file) {
        byte[] header = new byte[10];
        String path = file.getAbsolutePath();
        try (InputStream in = AndroidDataUtil.isPathSAF_Uri(path)
                ? CommonApplication.getAppContext().getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            if (in != null) in.read(header);
        } catch (Exception ignored) {
        }
        return header;
    }

    public void stopScan() {
        stopped = true;
    }
}
