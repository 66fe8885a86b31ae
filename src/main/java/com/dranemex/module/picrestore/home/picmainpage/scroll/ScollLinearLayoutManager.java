package com.dranemex.module.picrestore.home.picmainpage.scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the picture home page's scrolling picture strip (bound through rcvScrollManager).
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {
    public ScollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
