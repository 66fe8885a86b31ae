/*
 * Builds a new list on each call of type and folder pairs, each folder relative to external
 * storage, for PicQqScanUtil to expand and group by type. A fresh list is needed because
 * startScanAll adds, removes and regroups entries in place. None of these paths hold the
 * placeholder that startScanAll fills in, so that step leaves them unchanged.
 */
package com.dranemex.module.picrestore;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanPathProvider {
    public static List<WxAndQqScanPathInfo> getScanPaths() {
        List<WxAndQqScanPathInfo> paths = new ArrayList<>();

        // Type 101 forms a group of its own; scanFile has no case for it, so files found here are
        // walked but never passed to onFile.
        paths.add(new WxAndQqScanPathInfo(101,
                "/Android/data/com.tencent.mobileqq/cache/tencent_sdk_download"));

        paths.add(new WxAndQqScanPathInfo(104,"/Android/data/com.qzone"));

        paths.add(new WxAndQqScanPathInfo(104,"/Tencent/MobileQQ/diskcache"));
        paths.add(new WxAndQqScanPathInfo(104,"/Android/data/com.tencent.mobileqq/qzone/zip_cache"));
        paths.add(new WxAndQqScanPathInfo(104,"/Android/data/com.tencent.mobileqq/qzone/rapid_comment"));
        paths.add(new WxAndQqScanPathInfo(104,"/Android/data/com.tencent.mobileqq/qzone/qzone_live_video_like_em_res"));
        paths.add(new WxAndQqScanPathInfo(104,"/Android/data/com.tencent.mobileqq/tencent/mobileQQ/diskcache"));
        paths.add(new WxAndQqScanPathInfo(104,"/Android/data/com.tencent.mobileqq/tencent/mobileQQ/.emotionsm"));
        paths.add(new WxAndQqScanPathInfo(106,"/tencent/Qqfile_recv"));
        paths.add(new WxAndQqScanPathInfo(106,"/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
        paths.add(new WxAndQqScanPathInfo(106,"/tencent/MobileQQ/chatpic"));
        paths.add(new WxAndQqScanPathInfo(106,"/Tencent/MobileQQ/shortvideo/thumbs"));
        paths.add(new WxAndQqScanPathInfo(106,"/Android/data/com.tencent.mobileqq/tencent/MobileQQ/shortvideo/thumbs"));
        paths.add(new WxAndQqScanPathInfo(106,"/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/chatpic"));


        return paths;
    }


}
