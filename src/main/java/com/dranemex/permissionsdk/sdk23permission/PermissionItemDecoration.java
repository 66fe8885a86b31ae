/*
 * Adds only a bottom offset per row; tops and sides get no spacing.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing between the rows of a permission list: 10dp under every row but the last. */
public class PermissionItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public PermissionItemDecoration(Context context) {
        // 10dp in pixels, rounded; e.g. density 2.75 gives 27.5, so 28 px.
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The last row gets 0 so the list ends flush; with no adapter no row gets spacing.
        outRect.bottom = adapter != null && position < adapter.getItemCount() - 1 ? space : 0;
    }
}
