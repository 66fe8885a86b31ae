// Small working replacement for the zhpan BannerViewPager's OnPageChangeListenerAdapter: page
// change callbacks (positions in the banner's list) with empty defaults.
package com.zhpan.bannerview.adapter;

public class OnPageChangeListenerAdapter {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
