/*
 * Binds a list of ChangeIconBean to grid cells through the DefaultAdapter base. getLayoutId gives
 * every cell the same layout, and getHolder returns a holder whose setData fills that cell from
 * the bean at its position, setting the icon, the name and the selected state.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/** The change-icon grid: each cell shows the icon and its name, the picked one drawn as selected. */
public class ChangeIconAdapter extends DefaultAdapter<ChangeIconBean> {

    public ChangeIconAdapter(List<ChangeIconBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<ChangeIconBean> getHolder(@NonNull View v, int viewType) {
        // Views are looked up on every bind instead of being cached in the holder. The only state
        // a cell keeps is what setData last wrote.
        return new BaseHolder<ChangeIconBean>(v) {
            @Override
            public void setData(@NonNull ChangeIconBean data, int position) {
                ((ImageView) itemView.findViewById(R.id.change_icon_img)).setImageResource(data.getDrawable());
                ((TextView) itemView.findViewById(R.id.change_icon_txt)).setText(data.getTitle());
                // Both true and false are written on every bind, so a recycled cell never keeps
                // the picked look of the bean it showed before; a selector in the layout can draw
                // the selected state.
                itemView.setSelected(data.isSelected());
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.frame_item_change_icon;
    }
}
