package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of restore_pic_main_rcv_itemview, one menu entry; the layout has no variables. */
public abstract class RestorePicMainRcvItemviewBinding extends ViewDataBinding {
    protected RestorePicMainRcvItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
