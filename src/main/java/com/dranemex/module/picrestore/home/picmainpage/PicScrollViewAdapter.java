/*
 * Feeds the picture home page's scrolling strip with four fixed drawables. Each one is shown in an
 * ImageView created in code, sized as an 80 dp square.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.R;

/**
 * The picture home page's strip of sample pictures (WeChat, QQ, video, safe box), one image each.
 */
public class PicScrollViewAdapter extends RecyclerView.Adapter<PicScrollViewAdapter.PictureHolder> {
    private static final int[] PICTURES = {R.drawable.pic_wx_small, R.drawable.pic_qq_small,
            R.drawable.pic_video_small, R.drawable.pic_safe_box_small};
    private final Context context;

    public PicScrollViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 80 dp is converted to pixels and truncated: at density 2.75 this gives 220 px, and at
        // 1.5 it gives 120 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new PictureHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(PICTURES[position]);
    }

    @Override
    public int getItemCount() {
        // The count is the array's length, so the positions passed to onBindViewHolder, 0 to 3,
        // stay within PICTURES.
        return PICTURES.length;
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        PictureHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
