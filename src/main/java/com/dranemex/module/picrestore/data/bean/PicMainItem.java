package com.dranemex.module.picrestore.data.bean;

/**
 * One entry of the picture home page's menu: title, two info lines and an icon resource.
 */
public class PicMainItem {
    private String title;
    private String imgInfo;
    private String imgDescInfo;
    private int iconRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public String getImgDescInfo() {
        return imgDescInfo;
    }

    public void setImgDescInfo(String imgDescInfo) {
        this.imgDescInfo = imgDescInfo;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
