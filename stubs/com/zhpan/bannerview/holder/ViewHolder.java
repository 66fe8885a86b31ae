// Small working replacement for the zhpan BannerViewPager's ViewHolder: makes one banner page
// from a layout and binds one list item into it.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
