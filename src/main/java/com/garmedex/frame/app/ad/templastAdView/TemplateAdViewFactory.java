/*
 * Both methods build a new default ProgressBar on the activity, so the two loading views look the
 * same.
 */
package com.garmedex.frame.app.ad.templastAdView;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 模板广告渲染完成前显示的加载视图。
 */
public class TemplateAdViewFactory {

    public View createTtLoadingView(Activity activity) {
        return new ProgressBar(activity);
    }

    public View createGdtLoadingView(Activity activity) {
        return new ProgressBar(activity);
    }
}
