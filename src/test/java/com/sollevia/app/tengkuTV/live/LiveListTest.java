/*
 * Covers LiveListActivity with all rooms and HistoryLiveListActivity with all replays, reached
 * from LiveFragment's two "more" buttons, and how a row opens its screen by the room's state. The
 * first test adds 25 copies of room 4 so the room list spans more than one page of 20, checks that
 * a pause and resume reloads from the first page instead of appending, and removes the copies in
 * finally. The second opens the room list directly on the original six rooms and checks that each
 * kind of room starts its own screen with the expected extras.
 */
package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveListActivity;
import com.sollevia.app.tengkuTV.module.live.LiveFragment;
import com.sollevia.app.tengkuTV.module.live.LiveListActivity;
import com.sollevia.app.tengkuTV.module.live.LivingActivity;
import com.sollevia.app.tengkuTV.module.live.WaitLiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** All rooms and all replays, reached from the live tab's two "more" buttons. */
public class LiveListTest extends LiveTestSupport {

    @Test
    public void allRoomsAndAllReplaysListAndOpenThem() {
        LiveFragment tab = new LiveFragment();
        host(tab);

        // more rooms than one page of 20
        for (int i = 0; i < 25; i++) {
            // Copies of room 4 get ids from 100 up, the range the finally block removes.
            JsonObject extra = api.store().find("live_rooms", "l_room_id", 4).deepCopy();
            extra.addProperty("l_room_id", 100 + i);
            api.store().table("live_rooms").add(extra);
        }
        try {
            click(tab.getView().findViewById(R.id.more));
            // The click only records the started intent; the activity is built from it through a
            // controller so the test can pause and resume it.
            ActivityController<LiveListActivity> rooms = Robolectric.buildActivity(LiveListActivity.class, nextIntent(LiveListActivity.class)).setup();
            RecyclerView roomList = rooms.get().findViewById(R.id.recyclerview);
            SwipeRefreshLayout swip = rooms.get().findViewById(R.id.swip);
            waitUntil(() -> rows(roomList) == 20 && !swip.isRefreshing());
            // back from a room, the list is loaded again from its first page, not appended to
            rooms.pause().resume();
            waitUntil(() -> !swip.isRefreshing());
            // Still 20 rows after the reload shows page 1 replaced the data rather than being
            // added to it.
            assertEquals(20, rows(roomList));
        } finally {
            api.store().table("live_rooms").removeIf(room -> room.get("l_room_id").getAsInt() >= 100);
        }

        click(tab.getView().findViewById(R.id.more_history));
        HistoryLiveListActivity replays = next(HistoryLiveListActivity.class);
        RecyclerView replayList = replays.findViewById(R.id.liveList);
        // Three replays exist; row 1 is the second newest and opens replay id 2.
        waitUntil(() -> rows(replayList) == 3);
        click(row(replayList, 1));
        assertEquals(2, nextIntent(HistoryLiveActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void allRoomsOpenEachRoomByItsType() {
        LiveListActivity rooms = start(LiveListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
        RecyclerView list = rooms.findViewById(R.id.recyclerview);
        waitUntil(() -> rows(list) == 6);

        click(row(list, 1));
        Intent onAir = nextIntent(LivingActivity.class);
        // An on-air room starts LivingActivity with its id and the stream url.
        assertEquals(2, onAir.getIntExtra("id", 0));
        assertEquals("/files/live_room2.mp4", onAir.getStringExtra("url"));

        click(row(list, 3));
        // Room 4 opens the waiting screen.
        assertEquals(4, nextIntent(WaitLiveActivity.class).getIntExtra("id", 0));

        // an ended room is a replay: its tag says so and it opens the replay by lr_id
        CheckedTextView tag = row(list, 5).findViewById(R.id.tag);
        assertEquals("回放", tag.getText().toString());
        click(row(list, 5));
        // The id extra is the replay's lr_id, 2, not the position or the room's own id.
        assertEquals(2, nextIntent(HistoryLiveActivity.class).getIntExtra("id", 0));
    }
}
