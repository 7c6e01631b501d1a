/*
 * Hosts LiveFragment and waits for its three loads: six rooms, three replays and a banner whose
 * inner ViewPager has an adapter. It then checks the banner title after the looper clock moves,
 * the on-air tag, and that on-air, upcoming and ended rooms and a replay row each start their own
 * screen with the expected extras.
 */
package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity;
import com.sollevia.app.tengkuTV.module.live.LiveFragment;
import com.sollevia.app.tengkuTV.module.live.LivingActivity;
import com.sollevia.app.tengkuTV.module.live.WaitLiveActivity;

import org.junit.Test;

import java.time.Duration;

/** The live tab: banner, the rooms (on air, upcoming, ended) and the replays, each opening its screen. */
public class LiveTabTest extends LiveTestSupport {

    @Test
    public void liveTabShowsBannerRoomsAndReplaysAndOpensEachRoomByItsType() {
        LiveFragment tab = new LiveFragment();
        host(tab);
        RecyclerView rooms = tab.getView().findViewById(R.id.liveList);
        RecyclerView replays = tab.getView().findViewById(R.id.historyList);
        // The banner's first child is its ViewPager; a non-null adapter there means the banner
        // data has been bound.
        ViewPager bannerPages = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> rows(rooms) == 6 && rows(replays) == 3 && bannerPages.getAdapter() != null);

        // the banner's title follows its page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("唐卡绘画公开课，明天开播", ((TextView) tab.getView().findViewById(R.id.title)).getText().toString());

        // on air first, tagged live
        CheckedTextView tag = row(rooms, 0).findViewById(R.id.tag);
        assertEquals("直播", tag.getText().toString());
        // A checked tag is the on-air style; the text alone does not show it.
        assertEquals(true, tag.isChecked());
        click(row(rooms, 0));
        Intent onAir = nextIntent(LivingActivity.class);
        assertEquals(1, onAir.getIntExtra("id", 0));
        assertEquals("/files/live_room1.mp4", onAir.getStringExtra("url"));
        // upcoming: the waiting screen with the cover
        click(row(rooms, 2));
        Intent waiting = nextIntent(WaitLiveActivity.class);
        assertEquals(3, waiting.getIntExtra("id", 0));
        // An upcoming room hands its cover image to the waiting screen as img.
        assertEquals("/files/live_room3.jpg", waiting.getStringExtra("img"));
        // ended: its replay
        click(row(rooms, 4));
        // The ended room at row 4 opens replay 1, not its own room screen.
        assertEquals(1, nextIntent(HistoryLiveActivity.class).getIntExtra("id", 0));
        // the newest replay
        click(row(replays, 0));
        assertEquals(1, nextIntent(HistoryLiveActivity.class).getIntExtra("id", 0));
    }
}
