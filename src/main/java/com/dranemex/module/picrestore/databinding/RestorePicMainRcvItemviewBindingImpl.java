/*
 * Wraps one menu entry view of the picture home page without binding any data. It observes no
 * fields, accepts no variables and never reports pending work, so the framework's rebind calls
 * leave the view untouched.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The menu entry binds no expressions (PicMainAdapter fills its views), so nothing is ever pending. */
public class RestorePicMainRcvItemviewBindingImpl extends RestorePicMainRcvItemviewBinding {

    public RestorePicMainRcvItemviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of zero: no observable is registered for this view.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, so any caller that tries to set a variable learns that this layout
        // takes none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
