/*
 * Tests LivingActivity for a room on air. enter() registers a JWebSocketClientService bound for
 * the room before building the activity, so the activity's bind receives that service; chatService
 * keeps it for tests that close its socket. Chat lines are read from the adapter of the
 * LiveInteractionFragment's list, and say() and pickGift() drive the chat and gift pop-ups through
 * popup(), which lays the pop-up out again after each change. Further tests cover a gift refused
 * on a short balance, a dropped socket, a failed gift page retried from its row, guides restored
 * from plain maps, and a cooperation answer arriving after the fragment is gone.
 */
package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.live.LiveCooperationFragment;
import com.sollevia.app.tengkuTV.module.live.LiveGuidesFragment;
import com.sollevia.app.tengkuTV.module.live.LiveInteractionFragment;
import com.sollevia.app.tengkuTV.module.live.LivingActivity;
import com.sollevia.app.tengkuTV.service.JWebSocketClientService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.api.ApiServer;
import standin.api.Store;

/** A room on air: chat over the websocket stand-in, praise, share and gifts, and its guide and cooperation tabs. */
public class LivingRoomTest extends LiveTestSupport {

    /**
     * Set by each enter() call, so it always holds the service of the room entered last.
     */
    private JWebSocketClientService chatService;

    private LivingActivity enter(int roomId) {
        // The service must be registered before the activity is built, because the activity binds
        // it while being set up.
        chatService = chatServiceFor(roomId);
        return Robolectric.buildActivity(LivingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class)
                .putExtra("url", "/files/live_room" + roomId + ".mp4").putExtra("id", roomId)).setup().get();
    }

    private static RecyclerView chat(LivingActivity room) {
        // Only the LiveInteractionFragment among the activity's fragments holds the chat list;
        // with none the test fails with an AssertionError.
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveInteractionFragment) return fragment.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no chat");
    }

    private static List<String> lines(RecyclerView chat) {
        List<String> lines = new ArrayList<>();
        // Each chat entry is compared by its toString(), which is the line text the assertions
        // expect.
        for (Object line : adapter(chat).getData()) lines.add(line.toString());
        return lines;
    }

    private static void say(LivingActivity room, String text) {
        click(room.findViewById(R.id.bt_chat));
        // popup() measures and lays out the pop-up, so its views can be found and clicked.
        View pop = popup();
        ((TextView) pop.findViewById(R.id.content)).setText(text);
        click(pop.findViewById(R.id.send));
    }

    /** Opens the gift pop-up, waits for the balance and the gifts, and picks the gift at position. */
    private static View pickGift(LivingActivity room, String balance, int position) {
        click(room.findViewById(R.id.gift));
        View pop = popup();
        RecyclerView gifts = pop.findViewById(R.id.recyclerview);
        // Both the balance text and the five gift rows must have arrived before a gift is picked.
        waitUntil(() -> balance.equals(((TextView) pop.findViewById(R.id.balance)).getText().toString()) && rows(gifts) == 5);
        // A second layout pass places the gift rows just bound, so the row at position exists to
        // tap.
        popup();
        tap(row(gifts, position));
        return pop;
    }

    @Test
    public void liveRoomChatsPraisesSharesAndSendsGifts() throws InterruptedException {
        loginAs("13800000001");
        LivingActivity room = enter(1);
        RecyclerView chat = chat(room);
        waitUntil(() -> lines(chat).contains("卓玛：扎西德勒！") && lines(chat).contains("腾酷会员进入了直播间"));
        // Only this viewer has joined room 1 so far, hence one online.
        assertEquals("1人在线", ((TextView) room.findViewById(R.id.people)).getText().toString());

        say(room, "大家好");
        waitUntil(() -> lines(chat).contains("腾酷会员：大家好"));

        // another viewer comes in and writes
        viewer(2, 1, new ArrayList<>()).send("{\"type\":\"sendMsg\",\"content\":\"你好\",\"roomid\":1,\"uid\":2}");
        waitUntil(() -> lines(chat).contains("卓玛：你好"));
        assertTrue(lines(chat).contains("卓玛进入了直播间"));
        // The online count follows the second viewer's join.
        assertEquals("2人在线", ((TextView) room.findViewById(R.id.people)).getText().toString());

        click(room.findViewById(R.id.praise));
        waitUntil(() -> lines(chat).stream().anyMatch(line -> line.startsWith("腾酷会员给主播点了赞")));

        click(room.findViewById(R.id.share));
        // The share pop-up's link button is what sends the share line to the chat.
        click(popup().findViewById(R.id.share_link));
        waitUntil(() -> lines(chat).contains("腾酷会员分享了直播间"));

        // two butter lamps of 50 coins
        View gifts = pickGift(room, "500", 2);
        click(gifts.findViewById(R.id.add));
        click(gifts.findViewById(R.id.send_gift));
        waitUntil(() -> lines(chat).contains("腾酷会员送出2*酥油灯"));
        assertEquals(400, api.store().find("users", "u_id", 1).get("u_gold").getAsInt());
    }

    @Test
    public void aGiftIsRefusedOnAShortBalance() {
        // User 2 has 20 coins, less than one butter lamp.
        loginAs("13800000002");
        LivingActivity room = enter(2);
        RecyclerView chat = chat(room);
        waitUntil(() -> lines(chat).contains("卓玛进入了直播间"));

        // a butter lamp costs 50, the user has 20
        View gifts = pickGift(room, "20", 2);
        click(gifts.findViewById(R.id.send_gift));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        settle();
        // No gift line appears and the balance stays at 20, so the refusal happened before
        // anything was charged.
        assertFalse(lines(chat).stream().anyMatch(line -> line.contains("送出")));
        assertEquals(20, api.store().find("users", "u_id", 2).get("u_gold").getAsInt());
    }

    @Test
    public void aDroppedChatSaysSoInsteadOfSending() throws InterruptedException {
        loginAs("13800000002");
        LivingActivity room = enter(2);
        waitUntil(() -> lines(chat(room)).contains("卓玛进入了直播间"));
        // Closing the service's client before speaking makes say() show the not-connected toast
        // instead of sending.
        chatService.client.closeBlocking();
        say(room, "还在吗");
        assertEquals("socket未连接", toast());
    }

    @Test
    public void aFailedPageOfGiftsIsAskedForAgain() {
        loginAs("13800000001");
        // Twenty extra gifts plus the five original ones make 25, paged as 20 and 5.
        for (int i = 0; i < 20; i++) {
            JsonObject extra = api.store().find("live_gifts", "lg_id", 1).deepCopy();
            extra.addProperty("lg_id", 100 + i);
            api.store().table("live_gifts").add(extra);
        }
        ApiServer.Handler allGifts = req -> Store.page(api.store().table("live_gifts"), req.intParam("page", 1), req.intParam("size", 20));
        // Only page 1 is answered; any later page gets a failure.
        api.on("/Configuration/liveGift", req -> req.intParam("page", 1) == 1 ? allGifts.handle(req) : ApiServer.fail(1, "礼物加载失败"));
        try {
            LivingActivity room = enter(1);
            click(room.findViewById(R.id.gift));
            RecyclerView gifts = popup().findViewById(R.id.recyclerview);
            waitUntil(() -> rows(gifts) == 20);
            // Scrolling to position 20, the footer, makes the list ask for page 2, which fails.
            gifts.scrollToPosition(20);
            popup();
            waitForToast("礼物加载失败");
            // a tap on the failed row asks for the second page again
            api.on("/Configuration/liveGift", allGifts);
            popup();
            click(row(gifts, 20));
            popup();
            // 25 rows are page 1's 20 plus page 2's 5.
            waitUntil(() -> rows(gifts) == 25);
        } finally {
            // The handler and table are restored even when an assertion fails, so later tests see
            // the original gifts.
            api.on("/Configuration/liveGift", allGifts);
            api.store().table("live_gifts").removeIf(gift -> gift.get("lg_id").getAsInt() >= 100);
        }
    }

    @Test
    public void restoredGuidesListTheirEntries() {
        // restored after the process was killed, the guide's entries come back as plain maps
        HashMap<String, String> entry = new HashMap<>();
        entry.put("dates1", "10:00");
        entry.put("dates2", "11:00");
        entry.put("content", "晒佛");
        Bundle arguments = new Bundle();
        // The list holds a plain HashMap, as entries come back after restore; the row shows
        // dates1—dates2：content.
        arguments.putSerializable("lPrograms", new ArrayList<>(List.of(entry)));
        LiveGuidesFragment guides = new LiveGuidesFragment();
        guides.setArguments(arguments);
        host(guides);
        RecyclerView list = guides.getView().findViewById(R.id.recyclerview);
        assertEquals("10:00—11:00：晒佛", text(row(list, 0), android.R.id.text1));
    }

    @Test
    public void theCooperationTextArrivingAfterLeavingIsDropped() {
        CountDownLatch answer = new CountDownLatch(1);
        // The handler blocks on the latch, holding the answer until the test releases it.
        api.on("/Configuration/platform", req -> {
            answer.await();
            return api.store().table("platform");
        });
        try {
            // the room is left before the text arrives
            host(new LiveCooperationFragment()).pause().stop().destroy();
            // Releasing the latch after destroy lets the answer arrive late; the test passes if
            // settling it throws nothing.
            answer.countDown();
            settle();
        } finally {
            api.on("/Configuration/platform", req -> api.store().table("platform"));
        }
    }
}
