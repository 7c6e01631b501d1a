/*
 * Checks the series screen for id 101: the episode grid, switching episodes, the automatic move to
 * the next episode when one ends, and resuming the saved episode on reopen. The playing episode is
 * found by scanning the grid for the row whose play marker is visible, so every check reads the
 * screen rather than the player. A second test covers a saved episode index past the current list
 * and a series with an empty episode array, edited in the store and restored in a finally block.
 */
package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A series' detail screen: episodes, the next episode at the end, resuming the saved episode. */
public class TVDetailTest extends HomeTestSupport {

    /**
     * Series 101 with c_id 2; returns only after its 6 episodes are in the grid.
     */
    private TVDetailActivity open() {
        TVDetailActivity screen = start(TVDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TVDetailActivity.class)
                .putExtra("id", 101).putExtra("c_id", 2));
        RecyclerView episodes = screen.findViewById(R.id.anthologyList);
        waitUntil(() -> count(episodes) == 6);
        return screen;
    }

    /** Index of the episode marked as playing in the episode grid. */
    private static int playing(TVDetailActivity screen) {
        RecyclerView episodes = screen.findViewById(R.id.anthologyList);
        for (int i = 0; i < count(episodes); i++) {
            if (row(episodes, i).findViewById(R.id.play).getVisibility() == View.VISIBLE) return i;
        }
        // -1 when no row shows the marker.
        return -1;
    }

    @Test
    public void pickAnEpisodePlayTheNextAndResumeIt() {
        loginAs("13800000001");
        TVDetailActivity screen = open();
        assertEquals("雪域传奇", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(0, playing(screen));

        click(screen.findViewById(R.id.anthologyList), 2);
        assertEquals(2, playing(screen));
        // Plays in 1-second steps until the marker leaves episode 2, for at most 35 steps; if it
        // never moves, the loop still ends and the next check fails.
        for (int second = 0; second < 35 && playing(screen) == 2; second++) play(1);
        assertEquals(3, playing(screen));

        screen.finish();
        // The saved position is the index of the episode playing when the screen finished, here 3.
        assertEquals(3, VideoHistoryManager.getVideo(101).getVm_position());
        assertEquals(3, playing(open()));
    }

    @Test
    public void episodesGoneSinceTheSavedOneOrNoneAtAll() {
        loginAs("13800000001");
        // left on the 9th episode; the series has 6 now
        VideoHistoryManager.save(new Gson().fromJson("{\"vm_id\":101,\"vm_type\":2}", VideoDetailBean.class), 8);
        assertEquals(0, playing(open()));

        // no episodes: share has none to link
        JsonObject series = api.store().find("videos", "vm_id", 105);
        // The original episode array is kept and put back in finally, so series 105 is restored
        // even when a check fails.
        JsonElement episodes = series.remove("video");
        series.add("video", new JsonArray());
        try {
            TVDetailActivity screen = start(TVDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TVDetailActivity.class)
                    .putExtra("id", 105).putExtra("c_id", 2));
            waitUntil(() -> ((TextView) screen.findViewById(R.id.title)).getText().length() > 0);
            click(screen.findViewById(R.id.share));
            // With no episodes the share click opens no popup.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        } finally {
            series.add("video", episodes);
        }
    }
}
