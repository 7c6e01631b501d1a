/*
 * Opens MovieDetailActivity with a movie id and c_id 1 and checks playback and actions for
 * different accounts. A VIP user plays with no ad and resumes from the saved progress, an
 * anonymous viewer gets the ad first, and a non-VIP buyer creates an unpaid order that does not
 * unlock the movie until the store row is marked paid. Collect and share act on the store and the
 * clipboard. Play time moves with play(seconds), and server state is read and changed directly
 * through api.store().
 */
package com.sollevia.app.tengkuTV.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.view.CheckableImageView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.api.Store;

/** A movie's detail screen, as a list or search result opens it ("id", "c_id"). */
public class MovieDetailTest extends HomeTestSupport {
    /**
     * Phone numbers of two seeded accounts: the first holds VIP, the second does not.
     */
    private static final String VIP = "13800000001";
    private static final String NOT_VIP = "13800000002";

    /**
     * The title is filled once the detail request returns, so a non-empty title marks the screen
     * as loaded.
     */
    private MovieDetailActivity open(int id) {
        MovieDetailActivity screen = start(MovieDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("id", id).putExtra("c_id", 1));
        TextView title = screen.findViewById(R.id.title);
        waitUntil(() -> title.getText().length() > 0);
        return screen;
    }

    private static SuperPlayerView player(MovieDetailActivity screen) {
        return screen.findViewById(R.id.superPlayer);
    }

    @Test
    public void vipWatchesWithoutAdAndResumesWhereLeft() {
        loginAs(VIP);
        MovieDetailActivity screen = open(1);
        assertEquals("动作片1", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        RecyclerView recommend = screen.findViewById(R.id.recommend_recyclerview);
        waitUntil(() -> count(recommend) == 6);
        // For a VIP user the player's ad view is hidden from the start.
        assertEquals(View.GONE, player(screen).findViewById(R.id.adView).getVisibility());
        play(5);
        int watched = player(screen).getProgress();
        assertTrue(watched > 0);
        screen.finish();
        // Finishing the screen stores the progress in VideoHistoryManager; reopening the same id
        // must resume at exactly that value.
        assertEquals(watched, VideoHistoryManager.getVideo(1).getProgress());

        MovieDetailActivity again = open(1);
        assertEquals(watched, player(again).getProgress());
    }

    @Test
    public void viewerWithoutVipGetsTheAdFirst() {
        MovieDetailActivity screen = open(2);
        SuperPlayerView player = player(screen);
        // Without login the ad shows first; after 6 seconds it is gone and the movie itself
        // advances.
        assertEquals(View.VISIBLE, player.findViewById(R.id.adView).getVisibility());
        play(6);
        assertEquals(View.GONE, player.findViewById(R.id.adView).getVisibility());
        assertTrue(player.getProgress() > 0);
    }

    @Test
    public void buyingCreatesAnUnpaidOrderAndOnlyAPaidOneUnlocksTheMovie() {
        loginAs(NOT_VIP);
        // Order count before buying; exactly one order must be added, whatever the table already
        // held.
        int orders = api.store().table("video_orders").size();
        // After 6 seconds of movie 26 the buy view covers the player.
        MovieDetailActivity screen = open(26);
        play(6);
        View buyView = player(screen).getBuyAntholgyView();
        assertEquals(View.VISIBLE, buyView.getVisibility());

        // pay with Alipay: the stand-in answers unpaid
        buyView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((ListView) pay.findViewById(R.id.payList)).setItemChecked(1, true);
        pay.findViewById(R.id.to_pay).performClick();
        // The failure toast appears once the order request comes back unpaid.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // All orders for vm_id 26, older ones included; each must still be unpaid, and the newest
        // carries the price "6.00".
        List<JsonObject> mine = Store.filter(api.store().table("video_orders"), "vm_id", 26);
        assertEquals(orders + 1, api.store().table("video_orders").size());
        for (JsonObject order : mine) assertEquals(0, order.get("o_status").getAsInt());
        assertEquals("6.00", mine.get(mine.size() - 1).get("price").getAsString());
        assertEquals(View.VISIBLE, buyView.getVisibility());

        // Reopened without payment, the buy view shows again, so an unpaid order alone unlocks
        // nothing.
        screen.finish();
        MovieDetailActivity again = open(26);
        play(6);
        assertEquals(View.VISIBLE, player(again).getBuyAntholgyView().getVisibility());

        // The payment provider confirms the order (test code alone): opened again, the movie plays.
        JsonObject order = mine.get(mine.size() - 1);
        // The newest order is marked paid directly on its store row, with status 1 and a pay time;
        // the next open must hide the buy view and play.
        order.addProperty("o_status", 1);
        order.addProperty("o_pay_time", Store.now());
        MovieDetailActivity paid = open(26);
        play(6);
        assertEquals(View.GONE, player(paid).getBuyAntholgyView().getVisibility());
        assertTrue(player(paid).getProgress() > 0);
    }

    @Test
    public void collectNeedsLoginAndCountsAtTheServer() {
        // Without login, the collect click only starts LoginActivity.
        MovieDetailActivity screen = open(3);
        CheckableImageView collect = screen.findViewById(R.id.collect);
        collect.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        loginAs(NOT_VIP);
        screen = open(3);
        CheckableImageView collectNow = screen.findViewById(R.id.collect);
        // The store row itself is held, so vm_colle_num can be read after each click: up by one on
        // collect, back on uncollect.
        JsonObject video = api.store().find("videos", "vm_id", 3);
        int collects = video.get("vm_colle_num").getAsInt();
        collectNow.performClick();
        waitUntil(collectNow::isChecked);
        assertEquals(collects + 1, video.get("vm_colle_num").getAsInt());
        collectNow.performClick();
        waitUntil(() -> !collectNow.isChecked());
        assertEquals(collects, video.get("vm_colle_num").getAsInt());
    }

    @Test
    public void shareCopiesTheMoviesLink() {
        MovieDetailActivity screen = open(4);
        screen.findViewById(R.id.share).performClick();
        // Idling the main looper runs the posted work that shows the share popup.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pop = popupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must contain "vm_id=4&"; the trailing "&" keeps an id such as 40 from
        // matching.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("vm_id=4&"));
        assertFalse(pop.isShowing());
    }
}
