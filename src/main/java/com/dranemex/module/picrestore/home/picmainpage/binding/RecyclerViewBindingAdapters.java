/*
 * Data-binding adapters that let layout XML set a RecyclerView's layout manager and adapter
 * through custom attributes. Each method forwards the bound value straight to setLayoutManager or
 * setAdapter.
 */
package com.dranemex.module.picrestore.home.picmainpage.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager;

/**
 * RecyclerView属性绑定
 */
public class RecyclerViewBindingAdapters {

    @BindingAdapter("rcvManager")
    public static void bindRcvManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Same effect as rcvManager, but this attribute only accepts the ScollLinearLayoutManager
     * type.
     */
    @BindingAdapter("rcvScrollManager")
    public static void bindRcvScrollManager(RecyclerView recyclerView, ScollLinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);

    }

    @BindingAdapter("rcvDefaultAdapter")
    public static void bindRcvDefaultAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Narrower twin of rcvDefaultAdapter that only accepts BaseQuickAdapter values.
     */
    @BindingAdapter("rcvmAdapter")
    public static void bindRcvmAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

}
