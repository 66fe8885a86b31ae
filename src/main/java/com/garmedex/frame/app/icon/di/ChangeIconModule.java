/*
 * Static provider methods used by the factories in this package: a three-column grid layout
 * manager built from the activity of a VipPayView, an adapter built over a given list, and a new
 * empty list.
 */
package com.garmedex.frame.app.icon.di;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.garmedex.frame.app.vippay.VipPayView;

import java.util.ArrayList;
import java.util.List;

public abstract class ChangeIconModule {
    static RecyclerView.LayoutManager provideLayoutManager(VipPayView view) {
        // The 3 is the span count, so items are laid out three per row.
        return new GridLayoutManager(view.getActivity(),3);
    }

    static ChangeIconAdapter provideChangeIconAdapter(List<ChangeIconBean> list){
        return new ChangeIconAdapter(list);
    }

    static List<ChangeIconBean> provideChangeIconList(){
        // A new list on each call, so every adapter built through ChangeIconListFactory starts
        // with no items.
        return new ArrayList<>();
    }
}
