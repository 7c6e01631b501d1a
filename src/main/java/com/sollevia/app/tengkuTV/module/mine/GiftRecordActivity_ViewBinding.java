/*
 * Binds GiftRecordActivity's RecyclerView and SwipeRefreshLayout fields by id from a root view,
 * which is the window's decor view by default, and fails if either id is missing. unbind nulls
 * both fields and drops the target.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class GiftRecordActivity_ViewBinding implements Unbinder {
    private GiftRecordActivity target;

    public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GiftRecordActivity_ViewBinding(GiftRecordActivity target, View source) {
        this.target = target;

        target.giftRecords = Utils.findRequiredViewAsType(source, R.id.gift_records, "field 'giftRecords'", RecyclerView.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GiftRecordActivity target = this.target;
        // Only the first unbind succeeds; target is cleared right after this check, so any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftRecords = null;
        target.swip = null;
    }
}
