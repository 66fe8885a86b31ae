/*
 * Binds PicDetailInfo items into square grid cells for the picture restore list. The constructor
 * works out one cell size from the screen width. convert applies that size to every cell, then
 * loads the picture from whichever source the item offers: an in-memory bitmap, a Uri or a file
 * path. It then sets the check box, icon, background, HD label and size text from the item's flags
 * and byte count, and the HD label also depends on mode.
 */
package com.dranemex.module.picrestore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;

import java.io.File;
import java.util.List;

public class PicRestoreAdapter extends BaseQuickAdapter<PicDetailInfo,BaseViewHolder> {

    private int mode;
    boolean selectable;
    private Context context;
    int itemMargin;
    int itemSize;

    public PicRestoreAdapter(int layoutResId, Context context, @Nullable List<PicDetailInfo> data,
                             boolean selectable, int mode) {
        super(layoutResId, data);
        this.mode = mode;
        // Example: if ScreenUtils.getScreenWidth() is 1080 and 2dp is 6px, the cell edge is (1080 - 5*6)/3 = 350.
        this.itemSize = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(context, 2.0F)*5)/3;
        this.itemMargin = DisplayUtil.dip2px(context, 0.0F);
        this.selectable = selectable;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PicDetailInfo item) {
        // Width and height are both set to itemSize, so every cell is an itemSize square.
        View itemView = holder.getView(R.id.rl_restore_item);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        layoutParams.topMargin = itemMargin;
        layoutParams.bottomMargin = itemMargin;

        ImageView iv_pic = holder.getView(R.id.iv_pic);
        try {
            if (item.isInMemoryOnly()) {
                iv_pic.setVisibility(View.VISIBLE);
                iv_pic.setImageBitmap(item.getBitmap());
            }else {
                iv_pic.setVisibility(View.VISIBLE);
                if (item.getUri() != null ) {
                    ImageLoaderUtils.displayUri(context, item.getUri(), iv_pic, R.drawable.public_default_gray_placeholder, R.drawable.public_default_gray_placeholder);
                } else {
                   // itemSize/2 is passed as the width and height arguments, for example 175 for a
                   // 350 pixel cell.
                   File file = new File(item.filePath);
                    ImageLoaderUtils.displayFileOverrideWH(iv_pic, file,
                            context, itemSize / 2,itemSize / 2, 0);
                }

            }
        } catch (Exception e) {
            // Any exception while setting the image hides the ImageView instead of failing the
            // bind.
            iv_pic.setVisibility(View.GONE);
        }
        CheckBox checkbox = holder.getView(R.id.cb_item_check);
        // The check box and the background image both follow isHidden, while the icon follows
        // isSelected.
        checkbox.setChecked(item.isHidden());

        View itemVideoIcon = holder.getView(R.id.iv_video_icon);
        itemVideoIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        ImageView item_bg = holder.getView(R.id.recover_item_bg_iv);
        item_bg.setVisibility(item.isHidden() ? View.VISIBLE : View.GONE);

        TextView textHd = holder.getView(R.id.recover_hd_tv);
        // 模式4、5不显示高清标识；其余模式下小于512000字节不显示
        if (mode == 4 || mode == 5) {
            textHd.setVisibility(View.GONE);
        }else {
            textHd.setVisibility(item.computeByteCount() < 512000L ? View.GONE : View.VISIBLE);
        }

        TextView picFileSizeTv = holder.getView(R.id.tv_picture_size);
        // A positive byte count is shown formatted; zero or a negative count falls back to the
        // item's title.
        long absoluteFileSize = item.computeByteCount();
        if (absoluteFileSize > 0) {
            picFileSizeTv.setText(AppUtils.formetSizeThreeNumber(absoluteFileSize));
        } else {
            picFileSizeTv.setText(item.getTitle());
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // it.
        return position;
    }
}
