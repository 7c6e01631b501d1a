package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even 10dp gaps between the cells of a grid (a full-width cell gets none at its sides) and 10dp
 * under every item of a grid or list.
 */
public class MovieItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MovieItemDecoration(Context context) {
        space = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() < spanCount) {
                int column = params.getSpanIndex();
                outRect.left = space * column / spanCount;
                outRect.right = space - space * (column + 1) / spanCount;
            }
        }
        outRect.bottom = space;
    }
}
