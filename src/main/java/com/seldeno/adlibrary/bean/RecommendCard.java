/*
 * Plain holder for one recommended app's texts and drawables, filled in through setters. Every
 * field stays null or 0 until its setter runs, so readers must handle unset values. Several
 * getters are named differently from their fields, so anyone renaming or adding a property must
 * pair each getter with the field it returns.
 */
package com.seldeno.adlibrary.bean;

import android.graphics.drawable.Drawable;

/**
 * 推荐应用卡片：RecommendAppHelper 按包名填好，首页的推荐 Tab、应用推荐页和设置、我的页面里的推荐行读取。
 */
public class RecommendCard {
    private String packageName;
    private Drawable appLogo;
    private String buttonText;
    private String title;
    private String actionText;
    private String tabText;
    private Drawable tabSelector;
    private String appName;
    private String slogan;
    private String animationJson;
    /** 颜色资源 id */
    private int titleColor;
    private Drawable labelBackground;
    private String insertTitle;
    private String insertDesc;
    private Drawable insertBackground;
    private Drawable insertButtonBackground;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** 推荐行左侧的应用图标 */
    public Drawable getIcon() {
        // Returns the appLogo field set by setAppLogo.
        return appLogo;
    }

    public void setAppLogo(Drawable appLogo) {
        this.appLogo = appLogo;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    /** 首页推荐 Tab 的图标背景 */
    public Drawable getBackgroundDrawable() {
        // Returns the tabSelector field set by setTabSelector.
        return tabSelector;
    }

    public void setTabSelector(Drawable tabSelector) {
        this.tabSelector = tabSelector;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** 卡片标题下的一句话介绍 */
    public String getContent() {
        // Returns the slogan field set by setSlogan.
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getAnimationFile() {
        // Returns the animationJson field, a string set by setAnimationJson.
        return animationJson;
    }

    public void setAnimationJson(String animationJson) {
        this.animationJson = animationJson;
    }

    public int getTextColorRes() {
        // Returns titleColor, which is a color resource id, not a color.
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setLabelBackground(Drawable labelBackground) {
        this.labelBackground = labelBackground;
    }

    public void setInsertTitle(String insertTitle) {
        this.insertTitle = insertTitle;
    }

    public void setInsertDesc(String insertDesc) {
        this.insertDesc = insertDesc;
    }

    public void setInsertBackground(Drawable insertBackground) {
        this.insertBackground = insertBackground;
    }

    public Drawable getButtonBackground() {
        // Returns the insertButtonBackground field set by setInsertButtonBackground.
        return insertButtonBackground;
    }

    public void setInsertButtonBackground(Drawable insertButtonBackground) {
        this.insertButtonBackground = insertButtonBackground;
    }
}
