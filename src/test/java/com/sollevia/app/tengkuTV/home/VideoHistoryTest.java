/*
 * Checks the watch history screen from recording through listing, opening and deleting. watch()
 * opens a movie's detail screen for an id, waits for its title to load, plays it with the shared
 * play helper and closes it, which is what records a history entry. The first test watches three
 * times, reaches the history screen from the Mine tab's chooser dialog, opens the top row and
 * deletes everything with select-all. The second test saves twelve entries straight through
 * VideoHistoryManager and checks that select-all then delete empties the stored history, not only
 * the rows on screen.
 */
package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.VideoHistoryActivity;
import com.sollevia.app.tengkuTV.module.mine.MineFragment;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Watch history, from the Mine tab's history entry. */
public class VideoHistoryTest extends HomeTestSupport {

    private void watch(int id) {
        MovieDetailActivity screen = start(MovieDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("id", id).putExtra("c_id", 1));
        // The non-empty title shows the detail answer has been applied, so play() runs against a
        // loaded video.
        waitUntil(() -> ((android.widget.TextView) screen.findViewById(R.id.title)).getText().length() > 0);
        play(2);
        screen.finish();
    }

    @Test
    public void listNewestFirstOpenAndDeleteAll() throws Exception {
        loginAs("13800000001");
        watch(5);
        // The short pauses keep the three watches apart in time, so the newest-first order the
        // list shows is well defined.
        Thread.sleep(5);
        watch(27);
        Thread.sleep(5);
        watch(5); // watched again: one row, back on top

        MineFragment mine = new MineFragment();

        host(mine);
        mine.getView().findViewById(R.id.personal_local).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The personal_local tap opens a chooser dialog rather than the history screen itself;
        // item 0 of its list leads to VideoHistoryActivity.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        VideoHistoryActivity history = next(VideoHistoryActivity.class);

        RecyclerView list = history.findViewById(R.id.recyclerview);
        // Watches of 5, 27 and 5 give two rows, because the second watch of 5 replaces its first
        // row.
        assertEquals(2, count(list));
        // Row 0 is the newest watch, video 5, so the detail screen it starts must carry id 5.
        click(list, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("id", 0));

        history.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete button switches the screen into edit mode, which shows deleteView with
        // checkAll and delete1.
        assertEquals(View.VISIBLE, history.findViewById(R.id.deleteView).getVisibility());
        history.findViewById(R.id.checkAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.delete1).performClick();
        // Both the adapter data and the stored history must be empty, so the delete reaches
        // storage as well as the list.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(VideoHistoryManager.getAll().isEmpty());
    }

    @Test
    public void selectAllDeletesTheRowsBelowTheScreenToo() {
        // Twelve entries are more than the list lays out at once, so select-all must cover rows
        // that never got a view.
        for (int id = 1; id <= 12; id++) {
            // The JSON gives a minimal VideoDetailBean with only id, title and image filled in.
            VideoHistoryManager.save(new Gson().fromJson("{\"vm_id\":" + id + ",\"vm_title\":\"片" + id
                    + "\",\"vm_img\":\"/files/video_1.jpg\"}", VideoDetailBean.class), 0);
        }
        VideoHistoryActivity history = start(VideoHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoHistoryActivity.class));
        click(history.findViewById(R.id.delete));
        click(history.findViewById(R.id.checkAll));
        click(history.findViewById(R.id.delete1));
        assertTrue(VideoHistoryManager.getAll().isEmpty());
    }
}
