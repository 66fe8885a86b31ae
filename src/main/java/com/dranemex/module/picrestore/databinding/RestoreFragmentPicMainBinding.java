/*
 * Holds the start button of the picture home page layout and the view model bound to that layout.
 * The subclass that carries out the bindings passes the button in through its constructor, and the
 * field stays final after that.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;

/** Binding of restore_fragment_pic_main: its start button and the bound view model (state). */
public abstract class RestoreFragmentPicMainBinding extends ViewDataBinding {
    @NonNull
    public final Button mScrollRecyclerViewButton;

    /**
     * Assigned by the subclass's setState, which also marks the bindings dirty.
     */
    @Bindable
    protected PicMainViewModel mState;

    protected RestoreFragmentPicMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button mScrollRecyclerViewButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mScrollRecyclerViewButton = mScrollRecyclerViewButton;
    }
}
