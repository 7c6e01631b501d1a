/*
 * Adds horizontal spacing between items of a RecyclerView whose layout manager is linear or grid,
 * leaving top and bottom untouched. Each inner edge gets half of mSpace, so two neighbours
 * together are mSpace apart. The outer edges of the first and last items get nothing. Any other
 * layout manager keeps the offsets set by the superclass.
 */
package com.sollevia.app.tengkuTV.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SingleLineItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SingleLineItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so the grid check must sit inside and
            // come first.
            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                outRect.right = 0;
                outRect.left = 0;
                // The column is the adapter position modulo the span count. With spanCount 3 and
                // mSpace 20, positions 0 and 3 get right=10, positions 2 and 5 get left=10, and
                // positions 1 and 4 get 10 on both sides. An odd mSpace such as 21 gives halves of
                // 10.
                if (position % spanCount == 0) {
                    outRect.right = mSpace / 2;
                } else if (position % spanCount == spanCount - 1) {
                    outRect.left = mSpace / 2;
                } else {
                    outRect.left = mSpace / 2;
                    outRect.right = mSpace / 2;
                }
            } else {
                outRect.right = 0;
                outRect.left = 0;
                if (position == 0) {
                    outRect.right = mSpace / 2;
                } else if (position == (parent.getAdapter().getItemCount() - 1)) {
                    outRect.left = mSpace / 2;
                } else {
                    outRect.left = mSpace / 2;
                    outRect.right = mSpace / 2;
                }
            }
        }
    }
}
