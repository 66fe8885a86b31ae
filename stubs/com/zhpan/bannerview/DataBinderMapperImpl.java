// Small working replacement for the zhpan BannerViewPager library's DataBinderMapperImpl: the
// library has no binding layouts, so this mapper binds nothing.
package com.zhpan.bannerview;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
