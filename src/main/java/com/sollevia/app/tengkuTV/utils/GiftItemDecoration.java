package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Even gaps around the cells of a grid of packages (recharge amounts): 6dp on every side.
 */
public class GiftItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GiftItemDecoration(Context context) {
        space = AutoSizeUtils.dp2px(context, 6);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
