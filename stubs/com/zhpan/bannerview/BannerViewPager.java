// Small working replacement for the zhpan BannerViewPager: a ViewPager2 that shows the list given
// to d(list) (create), one page per item made by the holder creator (u), loops (e) and auto-plays
// (s, interval C), reports page clicks (G) and page changes (F) with positions in the list, and
// sets up its dot indicator (B, colours x, gap y). Its one-letter setters are named as the
// callers call them.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    /** A looping banner pages through its list this many times each way. */
    private static final int LOOP_TIMES = 500;

    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mList = new ArrayList<>();
    private final Runnable mPlayTask = this::showNextPage;
    private HolderCreator<? extends ViewHolder<T>> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private OnPageChangeListenerAdapter mOnPageChangeListener;
    private IndicatorView mIndicatorView;
    private int mIndicatorNormalColor;
    private int mIndicatorCheckedColor;
    private int mIndicatorGap;
    private int mInterval = 3000;
    private boolean mAutoPlay;
    private boolean mCanLoop;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // These callbacks only pass list positions on to mOnPageChangeListener and never move
        // mIndicatorView. The library's banner does update its indicator as pages change.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mList.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(toListPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null && !mList.isEmpty()) {
                    mOnPageChangeListener.onPageSelected(toListPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Page style, slide mode and scroll speed settings: this plain pager keeps its defaults. */
    public BannerViewPager<T> E(int value) {
        return this;
    }

    /**
     * The duration is dropped, so page switches keep ViewPager2's own smooth-scroll speed. The
     * library's setting changes that speed.
     */
    public BannerViewPager<T> K(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> A(int value) {
        return this;
    }

    public BannerViewPager<T> w(int value) {
        return this;
    }

    public BannerViewPager<T> v(int value) {
        return this;
    }

    public BannerViewPager<T> I(int value) {
        return this;
    }

    /** Auto-play interval in ms. */
    public BannerViewPager<T> C(int interval) {
        mInterval = interval;
        return this;
    }

    /** Auto-play. */
    public BannerViewPager<T> s(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** Loop past the last page back to the first. */
    public BannerViewPager<T> e(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /** Gap between the indicator's dots, px. */
    public BannerViewPager<T> y(int gap) {
        mIndicatorGap = gap;
        return this;
    }

    /** Margin between pages, px. */
    public BannerViewPager<T> H(int pageMargin) {
        mViewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    /** Corner radius of the banner, px. */
    public BannerViewPager<T> J(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T> B(IndicatorView indicatorView) {
        mIndicatorView = indicatorView;
        return this;
    }

    /** Indicator dot colours: other pages, current page. */
    public BannerViewPager<T> x(int normalColor, int checkedColor) {
        mIndicatorNormalColor = normalColor;
        mIndicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> G(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T> F(OnPageChangeListenerAdapter onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    public BannerViewPager<T> u(HolderCreator<? extends ViewHolder<T>> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    /** Shows {@code list}: builds the pages, sets up the indicator and starts auto-play. */
    public void d(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mViewPager.setAdapter(new PageAdapter());
        if (looping()) {
            mViewPager.setCurrentItem(LOOP_TIMES * mList.size(), false);
        }
        if (mIndicatorView != null) {
            mIndicatorView.setup(mList.size(), mIndicatorNormalColor, mIndicatorCheckedColor, mIndicatorGap);
        }
        startLoop();
    }

    public List<T> getList() {
        return mList;
    }

    /** The current page's position in the list. */
    public int getCurrentItem() {
        return mList.isEmpty() ? 0 : toListPosition(mViewPager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        return mCanLoop && mList.size() > 1;
    }

    private int toListPosition(int pagerPosition) {
        return pagerPosition % mList.size();
    }

    /**
     * The timer is started here and stopped on detach. Unlike the library, which pauses auto-play
     * while the banner is touched, nothing here holds it back during a drag.
     */
    private void startLoop() {
        mHandler.removeCallbacks(mPlayTask);
        if (mAutoPlay && mList.size() > 1) {
            mHandler.postDelayed(mPlayTask, mInterval);
        }
    }

    private void showNextPage() {
        RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
        int next = mViewPager.getCurrentItem() + 1;
        mViewPager.setCurrentItem(adapter != null && next < adapter.getItemCount() ? next : 0);
        startLoop();
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder<T> holder = mHolderCreator.createViewHolder();
            View page = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            // ViewPager2 pages must fill the pager.
            page.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            return new PageHolder(page, holder);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder pageHolder, int position) {
            int listPosition = toListPosition(position);
            pageHolder.mHolder.onBind(pageHolder.itemView, mList.get(listPosition), listPosition, mList.size());
            pageHolder.itemView.setOnClickListener(v -> {
                if (mOnPageClickListener != null) {
                    mOnPageClickListener.onPageClick(listPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return looping() ? mList.size() * LOOP_TIMES * 2 : mList.size();
        }
    }

    private class PageHolder extends RecyclerView.ViewHolder {
        private final ViewHolder<T> mHolder;

        PageHolder(View itemView, ViewHolder<T> holder) {
            super(itemView);
            mHolder = holder;
        }
    }
}
