// Small working replacement for the zhpan BannerViewPager's IndicatorView: one dot per banner
// page, the current page's dot in the checked colour.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws mPageSize dots centred across the view, the selected page's dot in the checked colour;
 * this stub ignores scroll offsets, so its dot jumps on onPageSelected instead of sliding.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageSize;
    private int mCurrent;
    private int mNormalColor = Color.LTGRAY;
    private int mCheckedColor = Color.DKGRAY;
    private int mGap;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Set by the banner that shows this indicator (BannerViewPager.B). */
    public void setup(int pageSize, int normalColor, int checkedColor, int gap) {
        mPageSize = pageSize;
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        mGap = gap;
        mCurrent = 0;
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float step = 2 * radius + mGap;
        float x = (getWidth() - (mPageSize * step - mGap)) / 2f + radius;
        for (int i = 0; i < mPageSize; i++, x += step) {
            mPaint.setColor(i == mCurrent ? mCheckedColor : mNormalColor);
            canvas.drawCircle(x, radius, radius, mPaint);
        }
    }
}
