/*
 * Holds the banner pager and its indicator from the banner variant of the picture home page
 * layout, plus the bound view model. The subclass passes both views in through its constructor,
 * and they stay fixed from then on.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.IndicatorView;

/** Binding of restore_fragment_pic_main_use_banner: the banner, its indicator and the view model (state). */
public abstract class RestoreFragmentPicMainUseBannerBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final IndicatorView indicatorView;

    /**
     * Assigned by the subclass's setState, which only stores it.
     */
    @Bindable
    protected PicMainViewModel mState;

    protected RestoreFragmentPicMainUseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerViewPager banner, IndicatorView indicatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.indicatorView = indicatorView;
    }
}
