/*
 * Static setters that write an adapter and a layout manager straight into a
 * FrameChangeIconActivity's fields, so other code can assign them from outside the activity.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

public final class ChangeIconActivityFieldSetter {
    public static void setAdapter(FrameChangeIconActivity activity, ChangeIconAdapter adapter) {
        activity.adapter = adapter;
    }

    public static void setLayoutManager(FrameChangeIconActivity activity, RecyclerView.LayoutManager layoutManager) {
        activity.layoutManager = layoutManager;
    }
}
