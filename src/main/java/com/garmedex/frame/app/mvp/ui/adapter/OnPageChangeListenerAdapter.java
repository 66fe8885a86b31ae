package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
