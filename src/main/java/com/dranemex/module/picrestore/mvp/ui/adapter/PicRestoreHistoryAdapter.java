/*
 * Lays out restored-history images as fixed square grid cells. The constructor computes one cell
 * size and margin from the screen width, and `convert` applies them to each cell's layout params
 * before loading that cell's file thumbnail.
 */
package com.dranemex.module.picrestore.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.util.List;

import timber.log.Timber;

/**
 * Grid adapter for restored-image history. Each cell is a square sized once in the constructor
 * from `ScreenUtils.getScreenWidth()` and the dp gaps.
 */
public class PicRestoreHistoryAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {

    private Context context;
    int itemSize;
    int itemMargin;

    public PicRestoreHistoryAdapter(int layoutResId,Context context,@Nullable List<ImgInfo> data) {
        super(layoutResId, data);
        // Five 2dp gaps are taken from the width before dividing by four. For example, on a 1080px
        // screen where 2dp is 6px, (1080 - 30) / 4 = 262px per cell, and integer division drops
        // any remainder.
        this.context = context;
        // Four columns separated by 2dp gaps
        itemSize = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(context,2)*5)/4;
        // Each cell gets 1dp above and 1dp below, so adjacent rows end up 2dp apart.
        itemMargin = DisplayUtil.dip2px(context,1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImgInfo item) {
        Timber.tag(Logger.acan).d("historyAdapter item " + item.getFile().getName());
        // The cell root's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) helper.getView(R.id.rl_restore_history_item).getLayoutParams();
        ll.width = ll.height = itemSize;
        ll.topMargin = ll.bottomMargin = itemMargin;

        ImageView iv_img = helper.getView(R.id.iv_img);
        // The thumbnail is decoded at half the cell size, e.g. 131px for a 262px cell.
        ImageLoaderUtils.displayFileOverrideWH(iv_img,item.getFile(),context,itemSize / 2,itemSize / 2,0);
    }
}
