/*
 * Spaces RecyclerView items by adapter position: the column is the position modulo the span count,
 * which matches the grid only while each item takes one span.
 */
package com.sollevia.app.tengkuTV.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * horizontalSpace between the columns of a grid (none at the outer edges) and verticalSpace
 * between rows; a plain list gets only the vertical space.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public VerticalSpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // With spanCount 3 and horizontalSpace 30, columns 0, 1 and 2 get left/right 0/20, 10/10
        // and 20/0, so each cell gives up 20 and every inner gap is 30.
        outRect.left = horizontalSpace * column / spanCount;
        outRect.right = horizontalSpace - horizontalSpace * (column + 1) / spanCount;
        // Only items past the first row get top space, so there is no gap above the first row.
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}
