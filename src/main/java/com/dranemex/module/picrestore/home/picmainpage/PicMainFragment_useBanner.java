/*
 * Alternative form of the photo-recovery home screen that shows a banner pager fed by
 * viewModel.banners instead of a button, and declares the same route path as PicMainFragment.
 * initData builds the banner through one configuration chain ending in d(viewModel.banners); a
 * click on any page logs the item and opens PicRestoreRefactorActivity in scan mode 1, while
 * page-change events are forwarded to binding.indicatorView so it follows the swipe. onResume
 * restyles the status bar with this module's theme colour.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.data.bean.BannerItem;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainUseBannerBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

@Route(path = "/restore/PicMainFragment")
public class PicMainFragment_useBanner extends BaseFragment<RestoreFragmentPicMainUseBannerBinding, PicMainViewModel> {

    @Override
    public int getVariableId() {
        return BR.state;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.restore_fragment_pic_main_use_banner;
    }

    @Override
    public void initViewObserver() {

    }

    @Override
    public void initViewListeners() {
    }


    @Override
    public void initData() {
       initBanner();
    }

    /**
     * The chain's arguments include the indicator view, a white and a green colour from the public
     * palette, a 3 dp and a 15 dp dimension, a click listener, a page-change listener,
     * RestoreBannerHolder::new as holder factory and the banner list last.
     */
    private void initBanner() {
        binding.banner
                .E(2)
                .K(600)
                .A(0)
                .w(3)
                .C(3000)
                .s(true)
                .v(0)
                .y(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_3dp))
                .H(getResources().getDimensionPixelOffset(R.dimen.public_mar_or_padding_15dp))
                .I(8)
                .J(com.zhpan.bannerview.utils.BannerUtils.dp2px(10))
                .e(true)
                .B(binding.indicatorView)
                .x(getResources().getColor(R.color.public_white),getResources().getColor(R.color.public_color_06CB7E))
                .G(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int i) {
                        // The pager's list is untyped, so the entry at the clicked index i is cast
                        // to BannerItem; any other element type in banners would throw
                        // ClassCastException here.
                        BannerItem bannerItem=(BannerItem) binding.banner.getList().get(i);
                        // The log shows getCurrentItem(), not the clicked index i.
                        timber.log.Timber.tag(Logger.acan).d("position:"+ binding.banner.getCurrentItem() +" content "+ bannerItem.getContent()  );
                        // Every page opens the same activity with pic_scan_mode 1; the clicked
                        // item's content only reaches the log.
                        ARouter.getInstance().build("/restore/PicRestoreRefactorActivity").withInt("pic_scan_mode", 1).navigation(getActivity());
                    }
                })
                .F(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Each override calls super first and then passes the same arguments to
                        // the indicator, keeping its position in step with the pager.
                        super.onPageScrollStateChanged(state);
                        binding.indicatorView.onPageScrollStateChanged(state);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int
                            positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        binding.indicatorView.onPageSelected(position);
                    }
                }).u(RestoreBannerHolder::new)
                .d(viewModel.banners);

    }

    @Override
    public void onResume() {
        // Runs on every resume before super.onResume, using restore_theme_bg_color where the
        // button variant uses public_color_B6B8FF.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.restore_theme_bg_color)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
