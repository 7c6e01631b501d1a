package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.live.WaitLiveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.api.Store;

/** An upcoming room: its countdown, reserving and cancelling, and the replays under it. */
public class WaitLiveTest extends LiveTestSupport {

    private static WaitLiveActivity open(int roomId) {
        return start(WaitLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), WaitLiveActivity.class)
                .putExtra("id", roomId).putExtra("img", "/files/live_room" + roomId + ".jpg"));
    }

    @Test
    public void upcomingRoomCountsDownAndIsReservedAndCancelled() {
        loginAs("13800000002");
        WaitLiveActivity wait = open(3);
        TextView yuyue = wait.findViewById(R.id.yuyue);
        TextView count = wait.findViewById(R.id.yuyueNum);
        waitUntil(() -> "12人已预约".equals(count.getText().toString()));
        assertEquals("唐卡绘画公开课", ((TextView) wait.findViewById(R.id.title)).getText().toString());
        // it begins in 26 hours
        waitUntil(() -> "1".equals(((TextView) wait.findViewById(R.id.day)).getText().toString()));
        RecyclerView replays = wait.findViewById(R.id.liveList);
        waitUntil(() -> rows(replays) == 3);

        click(yuyue);
        waitUntil(() -> "已预约".equals(yuyue.getText().toString()));
        assertEquals("13人已预约", count.getText().toString());
        assertNotNull(reservation(3, 2));

        click(yuyue);
        waitUntil(() -> "立即预约".equals(yuyue.getText().toString()));
        assertEquals("12人已预约", count.getText().toString());
        assertNull(reservation(3, 2));
        wait.finish();
    }

    @Test
    public void aReservationIsKeptForItsUserUntilCancelled() {
        loginAs("13800000001");
        WaitLiveActivity first = open(4);
        TextView yuyue = first.findViewById(R.id.yuyue);
        waitUntil(() -> "3人已预约".equals(((TextView) first.findViewById(R.id.yuyueNum)).getText().toString()));
        click(yuyue);
        waitUntil(() -> "已预约".equals(yuyue.getText().toString()));
        first.finish();

        // coming back, the server still has it
        WaitLiveActivity again = open(4);
        waitUntil(() -> "4人已预约".equals(((TextView) again.findViewById(R.id.yuyueNum)).getText().toString()));
        assertEquals("已预约", ((TextView) again.findViewById(R.id.yuyue)).getText().toString());
        again.finish();

        // another user has not reserved it
        loginAs("13800000002");
        WaitLiveActivity other = open(4);
        waitUntil(() -> "4人已预约".equals(((TextView) other.findViewById(R.id.yuyueNum)).getText().toString()));
        assertEquals("立即预约", ((TextView) other.findViewById(R.id.yuyue)).getText().toString());
        other.finish();

        loginAs("13800000001");
        WaitLiveActivity last = open(4);
        TextView lastYuyue = last.findViewById(R.id.yuyue);
        waitUntil(() -> "已预约".equals(lastYuyue.getText().toString()));
        click(lastYuyue);
        waitUntil(() -> "3人已预约".equals(((TextView) last.findViewById(R.id.yuyueNum)).getText().toString()));
        assertNull(reservation(4, 1));
        last.finish();
    }

    private static Object reservation(int roomId, int uId) {
        return Store.filter(api.store().where("live_reservations", "room_id", roomId), "u_id", uId).stream().findFirst().orElse(null);
    }
}
