package com.dranemex.module.picrestore.home.picmainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.data.bean.BannerItem;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Binds one banner page. The layout returned by getLayoutId() must contain banner_btn and banner_img. onBind()
 * casts object to BannerItem, so any other type throws ClassCastException. The image resource is
 * set as the background.
 */
public class RestoreBannerHolder implements ViewHolder {
    @Override
    public int getLayoutId() {
        return R.layout.restore_banner_item_view;
    }

    @Override
    public void onBind(View view, Object object, int position, int size) {
        BannerItem bannerItem = (BannerItem) object;
        TextView btn = view.findViewById(R.id.banner_btn);
        btn.setText(bannerItem.getButtonText());
        ImageView imageView = view.findViewById(R.id.banner_img);

        imageView.setBackgroundResource(bannerItem.getImageRes());
        // Both the button and the image open the photo restore page
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only scan mode 1 is sent. Unlike the menu routes, no page mode extra is added.
                ARouter.getInstance()
                        .build("/restore/PicRestoreRefactorActivity")
                        .withInt("pic_scan_mode", 1)
                        .navigation(v.getContext());

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance()
                        .build("/restore/PicRestoreRefactorActivity")
                        .withInt("pic_scan_mode", 1)
                        .navigation(v.getContext());
            }
        });


    }
}
