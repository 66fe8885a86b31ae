package com.dranemex.module.picrestore;

import android.content.Context;

import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;

/**
 * Back during a scan: stop it (the listener's onAttach) or keep scanning.
 */
public class StopScanDialog extends ConfirmDialog {

    public StopScanDialog(Context context, int pageType, final PicRestoreListener listener) {
        super(context, 1, "停止", "继续" + (pageType == 2 ? "查找" : "扫描"), "提示",
                pageType == 2 ? "正在查找隐私照片，确定停止吗？" : "正在扫描可恢复的文件，确定停止扫描吗？", listener::onAttach);
    }
}
