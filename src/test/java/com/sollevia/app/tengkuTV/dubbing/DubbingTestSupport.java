package com.sollevia.app.tengkuTV.dubbing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** List helpers and the media player's device info for the dubbing tests. */
abstract class DubbingTestSupport extends AppTest {

    @Before
    public void mediaFilesHaveFourSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Number of data rows of a BRVAH list. */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : adapter(list).getData().size();
    }

    /** The laid-out row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on a row (for lists that take taps through an item touch listener). */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end so the list asks for its next page. */
    static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
    }

    static JsonObject work(int uwId) {
        return api.store().find("dubbing_works", "uw_id", uwId);
    }

    static int count(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }
}
