// Small working replacement for MVPArms' BaseHolder, written from its callers: the view holder of
// a DefaultAdapter; setData binds one item, onRelease lets go of what it holds when
// DefaultAdapter.releaseAllHolder runs.
package com.jess.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void setData(@NonNull T data, int position);

    protected void onRelease() {
    }
}
