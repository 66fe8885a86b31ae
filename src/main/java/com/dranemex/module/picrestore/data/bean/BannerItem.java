package com.dranemex.module.picrestore.data.bean;

/**
 * One page of the picture home page's banner: its text, button text and image resource.
 */
public class BannerItem {
    private String content;
    private String buttonText;
    private int imageRes;

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getImageRes() {
        return imageRes;
    }
}
