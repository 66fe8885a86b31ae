/*
 * Scans a fixed set of folders under external storage and passes matching media files to a
 * ScanCallback. startScanAll collects numeric folder names from two root folders and puts them
 * into the configured paths. It then groups those paths by integer type into scanGroups, replaces
 * each existing folder with its direct children, and starts one background task per type. Each
 * task walks its entries depth-first through scanDirectory and scanFile, whose rules for each type
 * decide what reaches onFile. The tasks share pendingScans and finishNotified, so onFinished and
 * the refresh broadcast are sent once per scan; startScanAll must run first to reset that shared
 * state.
 */
package com.dranemex.module.picrestore;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicQqScanUtil {
    /**
     * Created lazily by getInstance; every caller shares this one object, and so the same stop
     * flag, counters and groups.
     */
    private static PicQqScanUtil instance;
    /**
     * Set by stopScan and cleared by startScanAll. The tasks check it before each entry, so a stop
     * takes effect at the next file or folder rather than at once.
     */
    private boolean stopped = false;
    private long startTimeMs;
    private long stopTimeMs = 0;
    private long elapsedMs;
    /**
     * Lists of paths for each type, filled by startScanAll. The list objects are handed to the
     * tasks, which remove each path after scanning it. A finished list therefore keeps only the
     * entries that did not exist when reached.
     */
    HashMap<Integer, List<WxAndQqScanPathInfo>> scanGroups = new HashMap<>();
    /**
     * Number of type tasks still running. It is set to the group count before any task starts. It
     * is decremented once by each task that completes its loop, finds its list empty or throws.
     */
    private int pendingScans = 0;
    /**
     * Lets notifyOneTypeFinished send onFinished and the broadcast at most once between calls to
     * startScanAll.
     */
    private boolean finishNotified = false;

    /**
     * Returns true for the task that brings the count to zero or below. With three groups, the
     * first two callers leave 2 and 1 and get false, and the third leaves 0 and gets true. Being
     * synchronized, two tasks that finish together can't read the same value.
     */
    private synchronized boolean decrementPending() {
        pendingScans--;
        return pendingScans <= 0;
    }


    private PicQqScanUtil() {

    }

    public static PicQqScanUtil getInstance() {
        if (instance == null) {
            instance = new PicQqScanUtil();
        }
        return instance;
    }

    /**
     * onFile is called from inside the task Runnables, once for each accepted file. onFinished
     * comes either straight from startScanAll when there is nothing to scan, or from
     * notifyOneTypeFinished.
     */
    public interface ScanCallback {
        void onFile(PublicCompatFile file);

        void onFinished();
    }

    // 只记录耗时，不做超时判断
    public boolean checkTimeout() {
        elapsedMs = System.currentTimeMillis() - startTimeMs;
        return false;
    }
    public boolean isStopped(){
        return stopped;
    }

    public void startScanAll(ScanCallback callback) {
        startTimeMs = System.currentTimeMillis();
        stopped = false;
        finishNotified = false;
        final PublicCompatFile file = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Tencent/mobileqq");
        final PublicCompatFile file2 = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/tencent/MobileQQ");
        pendingScans = 0;
        List<String> zipFileList = new ArrayList<>();
        // Either root being present is enough to go on, and a root whose listing is null is
        // skipped. If neither root exists, the callback finishes at once without the broadcast.
        if (file.exists() || file2.exists()) {
            // With matches() the pattern must cover the whole name, so only names made entirely of
            // digits pass. Together with the 5 to 16 length check, "12345" is taken while "1234"
            // and "12a45" are not.
            String regEx = "[0-9]*";
            Pattern p = Pattern.compile(regEx);
            PublicCompatFile[] rootFiles = file.listFiles();
            if (rootFiles != null) {
                for (int inx = 0; inx < rootFiles.length; inx++) {
                    if (!TextUtils.isEmpty(rootFiles[inx].getName()) && rootFiles[inx].getName().length() >= 5 && rootFiles[inx].getName().length() <= 16) {
                        Matcher m = p.matcher(rootFiles[inx].getName());
                        if (m.matches()) {
                            zipFileList.add(rootFiles[inx].getName());
                        }
                    }
                }
            }
            // Names from both roots go into one list. A name already taken from the first root is
            // not added again, so its expanded paths appear once.
            if (file2.exists()) {
                PublicCompatFile[] rootFiles2 = file2.listFiles();
                if (rootFiles2 != null) {
                    for (int inx = 0; inx < rootFiles2.length; inx++) {
                        if (!TextUtils.isEmpty(rootFiles2[inx].getName()) && rootFiles2[inx].getName().length() >= 5 && rootFiles2[inx].getName().length() <= 16) {
                            Matcher m = p.matcher(rootFiles2[inx].getName());
                            if (m.matches() && !zipFileList.contains(rootFiles2[inx].getName())) {
                                zipFileList.add(rootFiles2[inx].getName());
                            }
                        }

                    }
                }
            }
            // A fresh list on each call, which the steps below change in place.
            List<WxAndQqScanPathInfo> scanpathList = ScanPathProvider.getScanPaths();
            // 将路径中的 ssssss 占位符替换为找到的账号目录名
            for (int i = 0; i < scanpathList.size(); i++) {
                // Each path holding the placeholder gets one copy per collected name, appended at
                // the end of the list. The original is then removed and i stepped back so the next
                // entry isn't skipped. For "/a/ssssss/b" with names 12345 and 67890 the list gains
                // "/a/12345/b" and "/a/67890/b", which the loop later passes over. With no names
                // collected, placeholder paths stay unchanged.
                if (scanpathList.get(i).getFilePath().contains("ssssss") && zipFileList.size() > 0) {
                    for (String id : zipFileList) {
                        String path = scanpathList.get(i).getFilePath().replace("ssssss", id);
                        scanpathList.add(new WxAndQqScanPathInfo(scanpathList.get(i).getType(), path));
                    }
                    scanpathList.remove(i);
                    i--;
                }
            }
            if (scanpathList.size() > 0) {
                List<List<WxAndQqScanPathInfo>> list = new ArrayList<>();
                // Splits the flat list into one group per type, in order of first appearance. Each
                // pass takes the head entry and pulls every later entry of the same type out of
                // the list. The paths from ScanPathProvider give groups 101, 104 and 106 with 1, 7
                // and 6 entries.
                while (scanpathList.size() > 0) {
                    List<WxAndQqScanPathInfo> scanPathInfoList = new ArrayList<>();
                    scanPathInfoList.add(scanpathList.get(0));
                    scanpathList.remove(0);
                    if (scanpathList.size() > 0) {
                        for (int i = 0; i < scanpathList.size(); i++) {
                            if (scanpathList.get(i).getType() == scanPathInfoList.get(0).getType()) {
                                scanPathInfoList.add(scanpathList.get(i));
                                scanpathList.remove(i);
                                i--;
                            }
                        }
                    }
                    list.add(scanPathInfoList);
                }
                if (list.size() > 0) {
                    while (list.size() > 0) {
                        List<WxAndQqScanPathInfo> scanPathInfoList = list.get(0);
                        List<WxAndQqScanPathInfo> finalList = new ArrayList<>();
                        list.remove(0);
                        for (WxAndQqScanPathInfo pathInfo : scanPathInfoList) {
                            // Configured paths are relative to external storage. Each existing
                            // folder is replaced by its direct children as absolute paths, so the
                            // task scans those entries rather than the folder itself.
                            PublicCompatFile file3 = new PublicCompatFile(Environment.getExternalStorageDirectory() + pathInfo.getFilePath());
                            if (file3.exists()) {
                                PublicCompatFile[] listFile = file3.listFiles();
                                if (listFile != null) {
                                    for (PublicCompatFile file4 : listFile) {
                                        finalList.add(new WxAndQqScanPathInfo(pathInfo.getType(), file4.getAbsolutePath()));
                                    }
                                }

                            }

                        }

                        // When no folder of the group exists or all are empty, the first
                        // configured entry is kept anyway. The type then still gets a key and a
                        // task, though that entry still holds the relative path.
                        if (finalList.size() == 0) {
                            finalList.add(scanPathInfoList.get(0));
                        }
                        scanGroups.put(finalList.get(0).getType(), finalList);
                    }
                    // Set before the first task starts, so an early finisher can't bring the count
                    // to zero while other tasks are still being launched.
                    pendingScans = scanGroups.size();
                    for (int type : scanGroups.keySet()) {
                        timber.log.Timber.tag("robin4").d("PicQQScanUtil  startScanAllOneType   : " + type);
                        startScanOneType(callback, type, scanGroups.get(type));

                    }

                }
            } else {
                // Reached only when the path list came back empty; it finishes without the
                // broadcast that notifyOneTypeFinished sends.
                Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo--PicQQScanUtil-run --pathList列表null-- ");
                if (callback != null) {
                    callback.onFinished();
                }
            }
        } else {
            if (callback != null) {
                callback.onFinished();
            }
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo--PicQQScanUtil-run --微信文件夹不存在-- ");
        }

    }

    /**
     * Runs the path list of one type inside a Runnable given to ThreadTaskUtil, one such call per
     * key of scanGroups.
     */
    private void startScanOneType(ScanCallback callback, int type, List<WxAndQqScanPathInfo> paths) {
        timber.log.Timber.tag("robin").d("PicQQScanUtil  run  startScanAllOneType  262 : " + type);
        ThreadTaskUtil.executeNormalTask("-WxAndQqScanPathInfo--PicQQScanUtil startScanAllOneType-468--"
                , new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (paths != null && paths.size() > 0) {
                                for (int i = 0; i < paths.size(); i++) {
                                    if (paths.get(i) != null) {
                                        PublicCompatFile listFile;
                                        // Entries that AndroidDataUtil.isPathSAF_Uri accepts are
                                        // parsed into a Uri; the rest are used as file paths.
                                        if (AndroidDataUtil.isPathSAF_Uri(paths.get(i).getFilePath())) {
                                            listFile = new PublicCompatFile(Uri.parse(paths.get(i).getFilePath()));
                                        } else {
                                            listFile = new PublicCompatFile(paths.get(i).getFilePath());
                                        }
                                        timber.log.Timber.tag("robin").d("PicQQScanUtil  run  startScanAllOneType listFile : " + listFile.getName());
                                        if (listFile.exists()) {
                                            timber.log.Timber.tag("robin").d("PicQQScanUtil  run  startScanAllOneType listFile 2222 : " + listFile.getName());
                                            // On a stop this returns without decrementing
                                            // pendingScans. The finish is still sent, because
                                            // notifyOneTypeFinished doesn't depend on the count.
                                            if (isStopped() || checkTimeout()) {
                                                timber.log.Timber.tag("robin4").d("PicQQScanUtil  dealOnOneTypeScanFinish  2222 : ");
                                                notifyOneTypeFinished(callback, type);
                                                return;
                                            }
                                            timber.log.Timber.tag("robin").d("PicQQScanUtil  run  startScanAllOneType listFile 3333 : " + listFile.getName());
                                            if (listFile.isDirectory()) {
                                                scanDirectory(callback, listFile, type);
                                            } else {
                                                scanFile(callback, listFile, type);
                                            }
                                            try {
                                                // Removing the scanned entry and stepping i back
                                                // keeps the loop on the following entry; entries
                                                // that did not exist stay in the list.
                                                paths.remove(i);
                                                i--;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                timber.log.Timber.tag("robin4").d("PicQQScanUtil  run 当前还有多少分类列表  : " + pendingScans+" 当前分类  "+type);
                                // Only the task that brings the count to zero sends the finish, so
                                // onFinished waits for the slowest type.
                                if (decrementPending()){
                                    timber.log.Timber.tag("robin4").d("PicQQScanUtil  dealOnOneTypeScanFinish  3333 : ");
                                    notifyOneTypeFinished(callback, type);
                                    pendingScans=0;
                                }
                                // A stop seen after the loop also ends the scan; if the finish was
                                // already sent, the call returns at once.
                                if (isStopped() || checkTimeout()) {
                                    timber.log.Timber.tag("robin4").d("PicQQScanUtil  dealOnOneTypeScanFinish  444 : ");
                                    notifyOneTypeFinished(callback, type);
                                    return;
                                }

                            } else {
                                timber.log.Timber.tag("robin4").d("PicQQScanUtil  run 当前列表为空  : " + pendingScans+" 当前分类  "+type);

                                if (decrementPending()){
                                    timber.log.Timber.tag("robin4").d("PicQQScanUtil  dealOnOneTypeScanFinish  555 : ");
                                    notifyOneTypeFinished(callback, type);
                                    pendingScans=0;
                                }
                            }
                        } catch (Exception ex) {
                            timber.log.Timber.tag("robin4").d("PicQQScanUtil  run  startScanAllOneType : " + ex.getMessage());
                            // An exception anywhere in the run still counts the task as done, so
                            // one failing type can't keep the scan from finishing.
                            if (decrementPending()){
                                timber.log.Timber.tag("robin4").d("PicQQScanUtil  dealOnOneTypeScanFinish  6666 : ");
                                notifyOneTypeFinished(callback, type);
                                pendingScans=0;
                            }
                            ex.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The check-and-set under the lock lets only the first caller through, and the callback and
     * broadcast then run outside the lock. The broadcast carries the type of that one caller, not
     * of every type scanned.
     */
    private void notifyOneTypeFinished(ScanCallback callback, int type) {
        synchronized (this) {
            if (finishNotified) {
                return;
            }
            finishNotified = true;
        }
        Logger.exi(Logger.ZYTAG,"PicQQScanUtil-dealOnOneTypeScanFinish-440-",type);

        if (callback != null) {
            timber.log.Timber.tag("robin4").d("PicQQScanUtil  dealOnOneTypeScanFinish  1111 : " + type);

            callback.onFinished();
        }
        CommonApplication.getContext().sendBroadcast(new Intent().setAction("wx_refresh_action").putExtra("clean_data", type));

    }


    /**
     * Walks dir depth-first on the caller's thread and passes each entry to scanDirectory or
     * scanFile with the same type.
     */
    private void scanDirectory(ScanCallback callback, PublicCompatFile dir, int scanType) {
        timber.log.Timber.tag("robin").d("PicQQScanUtil  wxFileScan  dir : " + dir.getName());
        PublicCompatFile[] files = dir.listFiles();
        // A folder that can't be listed is skipped without a report.
        if (files == null) {
            return;
        }
        try {
            // A folder whose only entry is .nomedia, in any letter case, is deleted together with
            // that file, and nothing in it is reported. A failure here is logged, and the folder
            // is then walked as usual.
            if (files.length == 1 && ".nomedia".equalsIgnoreCase(files[0].getName())) {
                PicFileUtils.deleteRecursively(files[0]);
                PicFileUtils.deleteRecursively(dir);
                return;
            }

        } catch (Exception e) {
            Logger.exi(Logger.ZYTAG, "PicWxDataUtil.--wxFileScan ---- ", e);
        }

        for (PublicCompatFile file : files) {
            // Only this level breaks out of the loop. Each enclosing level repeats the check on
            // its next entry, but the finish notification is sent only once per scan.
            if (isStopped() || checkTimeout()) {
                notifyOneTypeFinished(callback, scanType);
                break;
            }
            if (file != null) {
                if (file.isDirectory()) {
                    scanDirectory(callback, file, scanType);
                } else {
                    scanFile(callback, file, scanType);
                }
            }
        }
    }

    private void scanFile(ScanCallback callback, PublicCompatFile file, int scanType) {

        timber.log.Timber.tag("robin3").d("PicQQScanUtil  dealWxFile  file : " + file.getPath());
        timber.log.Timber.tag("robin3").d("PicQQScanUtil  dealWxFile  scanType : " + scanType);

        // Files named exactly .nomedia and files under 10240 bytes (10 KiB) are never reported,
        // whatever the type.
        if (".nomedia".equals(file.getName()) || file.length() < 10240) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // Lowercasing lets every check match any letter case. Each test that includes a slash also
        // accepts %2f in its place, so URI-encoded paths match too.
        String path = file.getAbsolutePath().toLowerCase();
        // Only types 104, 106 and 107 can reach onFile; any other type, such as 101, falls through
        // and reports nothing.
        switch (scanType) {
            case 104:
                // Under the download-cache folder a file is kept only if it ends in thm, or in
                // .tmp but not .mp4.tmp. So a.thm and a.tmp pass, while a.jpg and a.mp4.tmp are
                // dropped. Outside that folder every file is reported.
                if ((path.contains("cache/tencent_sdk_download") || path.contains("cache%2ftencent_sdk_download")) && !path.endsWith("thm") && (!path.endsWith(".tmp") || path.endsWith(".mp4.tmp"))) {
                    return;
                }



                if (callback != null) {
                    callback.onFile(file);
                }

                break;
            case 106:
                // Inside the thumbnail and received-file folders only names ending in jpg, png or
                // tmp go on; elsewhere any ending does.
                if (path.contains("shortvideo/thumbs") || path.contains("shortvideo%2fthumbs") || path.contains("qqfile_recv")) {
                    if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("tmp")) {
                    } else {
                        return;
                    }
                }
                // A path containing chatpic and ending in _hd is dropped, even after passing the
                // check above.
                if (path.contains("chatpic")) {
                    if (path.endsWith("_hd")) {
                        return;
                    }
                }

                if ( callback != null) {
                    callback.onFile(file);
                }

                break;
            case 107:
                // The suffix tests have no dot, so a name like "xjpg" is dropped as well; every
                // other file is reported.
                if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("tmp") || path.endsWith("dat") || path.endsWith("cfg") || path.endsWith("property")) {
                    return;
                }
                if (callback != null) {
                    callback.onFile(file);
                }

                break;
        }

    }

    /**
     * Only sets the flag and times. Running tasks notice the flag at their next check, send the
     * finish once through notifyOneTypeFinished, and stop early.
     */
    public void stopScan() {
        stopped = true;
        stopTimeMs = System.currentTimeMillis();
        long scanDuration = System.currentTimeMillis() - startTimeMs;
        elapsedMs = scanDuration;
    }


}
