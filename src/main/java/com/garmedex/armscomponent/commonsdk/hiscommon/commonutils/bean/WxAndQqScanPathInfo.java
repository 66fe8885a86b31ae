package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * A folder that the WeChat/QQ picture scan visits, with the scan type it belongs to.
 */
public class WxAndQqScanPathInfo {

    private final int type;
    private final String filePath;

    public WxAndQqScanPathInfo(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }
}
