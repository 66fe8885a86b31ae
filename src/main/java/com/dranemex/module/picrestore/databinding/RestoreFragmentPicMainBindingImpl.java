/*
 * Binds the picture home page's view model to its two lists: the scrolling strip gets the model's
 * scroll layout manager and adapter, and the menu grid gets its grid layout manager and adapter.
 * setState and changes to any of the four observable fields set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and rebinds only the
 * views whose bits are set. It re-registers each observable it reads, so later changes come back
 * through onFieldChange.
 */
package com.dranemex.module.picrestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;
import com.dranemex.module.picrestore.home.picmainpage.binding.RecyclerViewBindingAdapters;

public class RestoreFragmentPicMainBindingImpl extends RestoreFragmentPicMainBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button is found by its id and lands in slot 3 of the bindings array; the root and
        // the two lists fill slots 0 to 2 through the layout's binding tags.
        sViewsWithIds.put(R.id.mScrollRecyclerViewButton, 3);
    }

    // views: the scrolling picture strip (slot 1) and the menu grid (slot 2)
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;

    // flags 0x1-0x8: state.scrollLayoutManager, scrollAdapter, gridLayoutManager, mainAdapter;
    // 0x10: state; 0x20: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RestoreFragmentPicMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root view, using the id table above for the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RestoreFragmentPicMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (android.widget.Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        // Clears the tag that located the view, because it is no longer needed once the view is
        // held in a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a full first bind, so executeBindings runs all four blocks even before any
        // state is set; with no state, each list is given null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the flag, because the full-rebind bit 0x20 on its own
            // already selects every block in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from setState, a field change or invalidateAll, means executeBindings
            // still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the state variable is recognised; any other id returns false and changes nothing.
        if (BR.state == variableId) {
            setState((PicMainViewModel) variable);
            return true;
        }
        return false;
    }

    public void setState(@Nullable PicMainViewModel state) {
        this.mState = state;
        synchronized (this) {
            // 0x10 selects all four blocks, because every bound field hangs off the state, so a
            // new state swaps both layout managers and both adapters.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field n is the field with flag 1 << n
        if (fieldId == BR._all && localFieldId < 4) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PicMainViewModel state = mState;
        // 0x31 is this field's bit 0x1 plus state 0x10 and full rebind 0x20; for example, a change
        // at local id 0 sets only 0x1, so only this block runs.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager> field = state != null ? state.scrollLayoutManager : null;
            // Moves the slot-0 listener onto the current field, dropping any listener left on a
            // field of an earlier state; a null field simply unregisters.
            updateRegistration(0, field);
            RecyclerViewBindingAdapters.bindRcvScrollManager(this.mboundView1, field != null ? field.get() : null);
        }
        // Slot 1 (bit 0x2): a new scroll adapter rebinds only the strip's adapter and leaves its
        // layout manager as it is.
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicScrollViewAdapter> field = state != null ? state.scrollAdapter : null;
            updateRegistration(1, field);
            RecyclerViewBindingAdapters.bindRcvDefaultAdapter(this.mboundView1, field != null ? field.get() : null);
        }
        // Slot 2 (bit 0x4) is the grid's layout manager.
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<androidx.recyclerview.widget.GridLayoutManager> field = state != null ? state.gridLayoutManager : null;
            updateRegistration(2, field);
            RecyclerViewBindingAdapters.bindRcvManager(this.mboundView2, field != null ? field.get() : null);
        }
        // Slot 3 (bit 0x8) is the grid's adapter; a missing state or field hands the adapter
        // binder null.
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter> field = state != null ? state.mainAdapter : null;
            updateRegistration(3, field);
            RecyclerViewBindingAdapters.bindRcvmAdapter(this.mboundView2, field != null ? field.get() : null);
        }
    }
}
