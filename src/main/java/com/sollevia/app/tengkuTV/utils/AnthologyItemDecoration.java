package com.sollevia.app.tengkuTV.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Episode grid spacing: padding outside the first and last column, width on each inner side of a
 * cell (so 2 * width between neighbours, and between rows).
 */
public class AnthologyItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding;
    private final int width;

    public AnthologyItemDecoration(int padding, int width) {
        this.padding = padding;
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        outRect.left = column == 0 ? padding : width;
        outRect.right = column == spanCount - 1 ? padding : width;
        if (position >= spanCount) {
            outRect.top = 2 * width;
        }
    }
}
