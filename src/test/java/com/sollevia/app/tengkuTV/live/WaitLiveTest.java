/*
 * Drives WaitLiveActivity for upcoming rooms against the test API server and checks each screen
 * against that server's store. open() starts the screen with a room id and an image path built
 * from it. Each test logs in with loginAs, waits on label text, and asks reservation() whether the
 * live_reservations table holds a row for a room and user. Each tap on the reserve label flips its
 * text between the reserved and the unreserved wording and moves the count label by one.
 * Reservations belong to a room and a user together, so a second login sees the count but not the
 * reserved state.
 */
package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.live.WaitLiveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.api.Store;

/** An upcoming room: its countdown, reserving and cancelling, and the replays under it. */
public class WaitLiveTest extends LiveTestSupport {

    /**
     * The image extra is built from the id, so room 3 gives "/files/live_room3.jpg".
     */
    private static WaitLiveActivity open(int roomId) {
        return start(WaitLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), WaitLiveActivity.class)
                .putExtra("id", roomId).putExtra("img", "/files/live_room" + roomId + ".jpg"));
    }

    @Test
    public void upcomingRoomCountsDownAndIsReservedAndCancelled() {
        loginAs("13800000002");
        WaitLiveActivity wait = open(3);
        TextView reserve = wait.findViewById(R.id.yuyue);
        TextView count = wait.findViewById(R.id.yuyueNum);
        // The count label must first show room 3's stored count of 12. The two taps below raise it
        // to 13 and bring it back to 12, so the test leaves the store as it found it.
        waitUntil(() -> "12人已预约".equals(count.getText().toString()));
        assertEquals("唐卡绘画公开课", ((TextView) wait.findViewById(R.id.title)).getText().toString());
        // it begins in 26 hours
        waitUntil(() -> "1".equals(((TextView) wait.findViewById(R.id.day)).getText().toString()));
        RecyclerView replays = wait.findViewById(R.id.liveList);
        waitUntil(() -> rows(replays) == 3);

        click(reserve);
        waitUntil(() -> "已预约".equals(reserve.getText().toString()));
        assertEquals("13人已预约", count.getText().toString());
        // The row is looked up for u_id 2, the id this test expects for the phone it logged in
        // with.
        assertNotNull(reservation(3, 2));

        click(reserve);
        waitUntil(() -> "立即预约".equals(reserve.getText().toString()));
        assertEquals("12人已预约", count.getText().toString());
        assertNull(reservation(3, 2));
        wait.finish();
    }

    @Test
    public void aReservationIsKeptForItsUserUntilCancelled() {
        loginAs("13800000001");
        WaitLiveActivity first = open(4);
        TextView reserve = first.findViewById(R.id.yuyue);
        waitUntil(() -> "3人已预约".equals(((TextView) first.findViewById(R.id.yuyueNum)).getText().toString()));
        click(reserve);
        waitUntil(() -> "已预约".equals(reserve.getText().toString()));
        first.finish();

        // coming back, the server still has it
        WaitLiveActivity again = open(4);
        // Reopening as the same user shows 4 and the reserved label, so the reservation is read
        // back from the server's store rather than kept by the finished activity.
        waitUntil(() -> "4人已预约".equals(((TextView) again.findViewById(R.id.yuyueNum)).getText().toString()));
        assertEquals("已预约", ((TextView) again.findViewById(R.id.yuyue)).getText().toString());
        again.finish();

        // another user has not reserved it
        loginAs("13800000002");
        WaitLiveActivity other = open(4);
        waitUntil(() -> "4人已预约".equals(((TextView) other.findViewById(R.id.yuyueNum)).getText().toString()));
        assertEquals("立即预约", ((TextView) other.findViewById(R.id.yuyue)).getText().toString());
        other.finish();

        // Logging back in as the first user and tapping cancels the reservation, which brings room
        // 4 back to 3 and removes its row.
        loginAs("13800000001");
        WaitLiveActivity last = open(4);
        TextView lastReserve = last.findViewById(R.id.yuyue);
        waitUntil(() -> "已预约".equals(lastReserve.getText().toString()));
        click(lastReserve);
        waitUntil(() -> "3人已预约".equals(((TextView) last.findViewById(R.id.yuyueNum)).getText().toString()));
        assertNull(reservation(4, 1));
        last.finish();
    }

    @Test
    public void reservingWaitsForTheRoomsDetail() {
        loginAs("13800000002");
        // no such room: the detail fails
        WaitLiveActivity wait = open(99);
        // Room 99 has no record, so the detail request fails and shows this toast.
        waitForToast("直播间不存在");
        TextView reserve = wait.findViewById(R.id.yuyue);
        // A tap before any detail has loaded must leave the label on the unreserved wording.
        click(reserve);
        assertEquals("立即预约", reserve.getText().toString());
        wait.finish();
    }

    @Test
    public void countdownStopsOnceAtZero() throws InterruptedException {
        // A deep copy of room 4 keeps every field the screen reads; only the id and the begin time
        // change, and the begin time is set 3 seconds ahead in the yyyy-MM-dd HH:mm:ss format.
        JsonObject soon = api.store().find("live_rooms", "l_room_id", 4).deepCopy();
        soon.addProperty("l_room_id", 100);
        soon.addProperty("l_begin_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3000)));
        api.store().table("live_rooms").add(soon);
        try {
            WaitLiveActivity wait = open(100);
            // A non-empty start_time means the detail has arrived and the countdown has begun.
            waitUntil(() -> !"".equals(((TextView) wait.findViewById(R.id.start_time)).getText().toString()));
            // the screen is busy while the last seconds tick away, so their updates queue up
            Thread.sleep(4500);
            // The 4.5 s sleep passes the 3 s start with margin. Idling the main looper then runs
            // every queued tick at once, and the day field must end at 0.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0", ((TextView) wait.findViewById(R.id.day)).getText().toString());
            wait.finish();
        } finally {
            // This runs in finally, so room 100 leaves the table even when an assertion fails.
            api.store().table("live_rooms").removeIf(room -> room.get("l_room_id").getAsInt() == 100);
        }
    }

    /**
     * Filters live_reservations by room and then by u_id, and returns the first match or null. A
     * null result therefore means no reservation exists for that pair.
     */
    private static Object reservation(int roomId, int uId) {
        return Store.filter(api.store().where("live_reservations", "room_id", roomId), "u_id", uId).stream().findFirst().orElse(null);
    }
}
