/*
 * Binds each PicMainItem to one row of the layout given to the constructor: convert copies its
 * title, image info and description into three text views and its icon into an image view.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.data.bean.PicMainItem;

/*
 * <p/>
 * 恢复图片首页界面适配器
 */

public class PicMainAdapter extends BaseQuickAdapter<PicMainItem, BaseViewHolder> {

    public PicMainAdapter(int layoutResId, PicMainViewModel picMainViewModel) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PicMainItem item) {
        // All four views are set on every bind, so recycled rows keep nothing from a previous
        // item.
        baseViewHolder.setText(R.id.pic_main_rcv_title_tv, item.getTitle());
        baseViewHolder.setText(R.id.pic_main_rcv_content_tv, item.getImgInfo());
        baseViewHolder.setText(R.id.pic_main_rcv_content_tv2, item.getImgDescInfo());
        baseViewHolder.setImageResource(R.id.pic_main_rcv_img,item.getIconRes());
    }
}
