/*
 * Connects the banner variant of the picture home page layout: mapBindings locates the banner and
 * the indicator by their ids. setState stores the model without marking anything dirty,
 * onFieldChange declines every change, and executeBindings only clears the flags. As a result,
 * nothing on the model ever reaches the two views through this class, and they must be configured
 * through their fields.
 */
package com.dranemex.module.picrestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;

/** The layout binds no expressions: the view model is only kept. */
public class RestoreFragmentPicMainUseBannerBindingImpl extends RestoreFragmentPicMainUseBannerBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public RestoreFragmentPicMainUseBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the banner at 1 and the indicator at 2, matching the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RestoreFragmentPicMainUseBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable is ever registered, so onFieldChange is
        // never asked about a real field.
        super(bindingComponent, root, 0, (com.zhpan.bannerview.BannerViewPager) bindings[1],
                (com.zhpan.bannerview.indicator.IndicatorView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class uses; it keeps hasPendingBindings true until the
            // next executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.state == variableId) {
            setState((PicMainViewModel) variable);
            return true;
        }
        return false;
    }

    public void setState(@Nullable PicMainViewModel state) {
        // Unlike the other home page binding, this sets no dirty bit and requests no rebind,
        // because no view reads the model.
        this.mState = state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire bind, so it ends the pending state begun by
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
