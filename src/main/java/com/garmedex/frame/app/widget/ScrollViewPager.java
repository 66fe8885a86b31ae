package com.garmedex.frame.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's tab pager (frame_home_activity): a ViewPager that the layout inflates; tabs
 * change by tapping the bottom buttons or by swiping.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
