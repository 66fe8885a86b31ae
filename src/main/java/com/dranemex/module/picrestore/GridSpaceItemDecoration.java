/*
 * Spaces the cells of a RecyclerView grid by giving each cell right and bottom offsets of a fixed
 * pixel width, then drawing strips into those gaps. getItemOffsets decides per cell which sides
 * get space, using getSpanCount2, isLastColumn and isLastRow, which read the parent's
 * GridLayoutManager and adapter at call time. When the adapter is a BaseQuickAdapter, header
 * positions are subtracted first, so the column and row tests count only data cells. onDraw then
 * paints a strip below and a strip to the right of every attached child, using the paint set up in
 * the constructor.
 */
package com.dranemex.module.picrestore;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap width in pixels, used both as the offset size and as the thickness of the strips drawn
     * in onDraw.
     */
    private int spacing;
    private Paint paint = new Paint();

    public GridSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
        // The color is fully transparent, so the drawn strips leave the RecyclerView background
        // showing in the gaps. The stroke width has no effect on the filled rectangles drawn here.
        paint.setColor(Color.parseColor("#00000000"));
        paint.setStrokeWidth(spacing);
    }

    // 【GridLayoutManager】获取当前RecyclerView一行中有多少个Cell
    private int getSpanCount2(RecyclerView parent) {
        // Layout managers other than GridLayoutManager count as one column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof  GridLayoutManager) {
            GridLayoutManager layoutmanager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = layoutmanager.getSpanCount();
        }
        return spanCount;
    }

    // 【GridLayoutManager】获取当前Cell是当前行的最后一个（即最后一列）
    private boolean isLastColumn(int pos, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = getSpanCount2(parent);
            // Example with span 3: positions 2, 5 and 8 give a (pos+1) divisible by 3, so each is
            // last in its row; position 3 is not.
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        }
        return false;
    }
    // 【GridLayoutManager】获取当前Cell是当前行的最后行（即最后一行）
    private boolean isLastRow(int pos, RecyclerView parent) {
        // Returns true for any layout manager other than GridLayoutManager. Example with 7 cells
        // and span 3: totalRow is ceil(7/3)=3. Position 6 has currentRow ceil(7/3)=3, so it is in
        // the last row, while position 5 has currentRow 2 and is not.
        int spanCount = getSpanCount2(parent);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            //Cell总数
            int childCount = parent.getAdapter().getItemCount();
            double totalRow = Math.ceil((double) childCount / spanCount);
            //Cell所在行
            double currentRow = Math.ceil((double) (pos + 1) / spanCount);
            //当前行在最后一行之前（不包含最后一行），则不是最后一行
            if (currentRow < totalRow) {
                return false;
            }
        }
        return true;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts at the child's left margin edge and runs spacing pixels past its
            // right margin, so it also fills the corner where a horizontal gap meets a vertical
            // one.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + spacing;//处理了间距
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            Rect rect = new Rect(left,top,right,bottom);//create a rectangle shape
            c.drawRect(rect,paint);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip sits right of the child, is spacing pixels wide and spans the child's
            // height including its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            Rect rect = new Rect(left,top,right,bottom);//create a rectangle shape
            c.drawRect(rect,paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //get item position
        int itemPosition = parent.getChildLayoutPosition(view);
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter mRecAdapter = (BaseQuickAdapter) parent.getAdapter();
            // Offsets are worked out from the position after subtracting getHeaderLayoutCount(). Items that fall
            // below zero keep an empty rect.
            itemPosition = itemPosition - mRecAdapter.getHeaderLayoutCount();
            if (itemPosition < 0) {
                return;
            }
            //去掉底部
            if (itemPosition - mRecAdapter.getData().size() >= 0) {
                return;
            }

        }

        // Only right and bottom offsets are set. The last column gets no right gap and the last
        // row no bottom gap, so the grid has no trailing space at its outer edges. Example with
        // span 3 and 7 cells: position 4 gets (0,0,spacing,spacing), position 5 gets
        // (0,0,0,spacing), and position 6 gets (0,0,spacing,0).
        int spanCount = getSpanCount2(parent); // 一行列数
        // Held as a double so the division below is not truncated to an integer.
        double totalCount = parent.getAdapter().getItemCount(); // item总和
        if (Math.ceil(totalCount / spanCount) == 1) { //只有一行
            if (isLastColumn(itemPosition, parent)) {//最后一列不需要分隔线
                outRect.set(0, 0, 0, 0);
            } else { //最后一行
                outRect.set(0, 0, spacing, 0);
            }
        } else {
            if (isLastRow(itemPosition, parent)) {//最后一行
                if (isLastColumn(itemPosition, parent)) {//最后一列不需要分隔线
                    outRect.set(0, 0, 0, 0);
                } else {
                    //分隔右侧宽度
                    outRect.set(0, 0, spacing, 0);
                }

            } else {
                if (isLastColumn(itemPosition, parent)) {//最后一列不需要分隔线
                    int right = 0;
                    int bottom = spacing;
                    outRect.set(0, 0, right, bottom);
                } else { //需要考虑底部及右侧分隔宽度
                    outRect.set(0, 0, spacing, spacing);
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
        super.onDraw(c, parent);
        // Horizontal strips are drawn first and vertical ones on top; both use the same
        // transparent paint.
        drawHorizontal(c,parent);
        drawVertical(c, parent);
    }

}
